/*
 * Pairs ticket config with the ticket the assignment form is built for.
 */
package app.profile

import app.ticket.TicketConfigEntity
import app.ticket.TicketEntity

data class TicketAssignContent(
    val config: TicketConfigEntity,
    val ticket: TicketEntity
)
