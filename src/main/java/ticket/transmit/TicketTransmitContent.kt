package ticket.transmit

import app.adapter.AdapterItem
import app.tickets2.ActionFunction

/** Content of the ticket transmit screen: the email form or the cell list. */
interface TicketTransmitContent

/** A cell list that can retry its load. */
interface CellsState {
    fun retry()
}

/** The loader or error cells shown until the ticket and config are loaded. */
data class ListCellsState(
    val cells: List<AdapterItem>,
    val isRefreshing: Boolean,
    val onRetry: ActionFunction,
) : TicketTransmitContent, CellsState {
    override fun retry() {
        onRetry.invoke()
    }
}

/** The transmit screen's UI state. */
data class TicketTransmitUIState(val content: TicketTransmitContent)

/** The server's refusal, with its message when it gave one. */
data class ApiError(val errorMessage: String?)

/** What the transmit form shows: the ticket, its session and the screen's texts. */
data class TicketTransmitEntity(
    val event: app.ticket.TicketSessionEntity,
    val ticket: app.ticket.TicketEntity,
    val config: app.ticket.TicketConfigEntity,
)
