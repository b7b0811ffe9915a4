/*
 * Input to validateCode, whose code field is sent to the server.
 */
package app.config

import app.model6.Scene
import app.model6.FormatKind

data class TicketImportState(
    val ticketConfigScene: Scene<*>,
    val code: String,
    val validateState: FormatKind,
)
