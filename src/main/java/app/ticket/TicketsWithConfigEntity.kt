/*
 * Pairs the ticket sessions with an optional ticket configuration.
 */
package app.ticket

data class TicketsWithConfigEntity(
    val sessions: List<TicketSessionEntity>,
    val config: TicketConfigEntity?
)
