package app.tickets4

import app.ticket.TicketConfigEntity
import app.ticket.TicketEntity

/**
 * Tickets and config for the list, stored only when both are present.
 */
data class TicketListData(
    val data: List<TicketEntity>,
    val config: TicketConfigEntity
)
