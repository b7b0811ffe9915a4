package ticketdetails

import app.ticket.TicketConfigEntity
import app.ticket.TicketSessionEntity

/**
 * Pairs the session and config that NewContent stores as ticketDetailsScene data.
 */
data class TicketDetailsData(
    val session: TicketSessionEntity,
    val config: TicketConfigEntity,
)
