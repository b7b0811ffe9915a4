/*
 * Loaded content of the list scene: ticket sessions plus their config.
 */
package app.tickets4

import app.ticket.TicketConfigEntity
import app.ticket.TicketSessionEntity

data class TicketListData(
    val tickets: List<TicketSessionEntity>,
    val config: TicketConfigEntity
)
