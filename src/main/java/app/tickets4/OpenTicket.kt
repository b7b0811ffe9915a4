/*
 * Command to open one ticket, carrying its id, status and session id.
 */
package app.tickets4

import app.ticket.TicketStatus

data class OpenTicket(
    val date: Long,
    val ticketId: String,
    val status: TicketStatus,
    val sessionId: String
) : TicketListItem
