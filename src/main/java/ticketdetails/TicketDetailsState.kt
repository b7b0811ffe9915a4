/*
 * Ticket details screen state. Its fields are vals, so TicketDetailsProcessor makes every change
 * through copy.
 */
package ticketdetails

import app.model6.Scene

internal data class TicketDetailsState(
    val date: Long,
    val sessionId: String,
    val selectedTicketId: String,
    val ticketDetailsScene: Scene<*>,
    val configScene: Scene<*>,
    val showTransmissionInProgressPopup: Boolean,
    val reloadOnResume: Boolean,
)
