package app.tickets

import app.model6.Scene

/**
 * The ticket transmit screen: the ticket and config load (scene), the email typed (code), the last
 * refusal (error), the send in flight, and the sent-to email once the ticket went.
 */
data class TicketDetailState(
    val scene: Scene<*>,
    val code: String,
    val error: Any?,
    val isSubmitting: Boolean,
    val isPopupLoading: Boolean,
    val email: String?,
)
