/*
 * Action delivering a loaded session and config, stored together as ticket details data.
 */
package ticketdetails

import app.ticket.TicketConfigEntity
import app.ticket.TicketSessionEntity

internal data class NewContent(
    val session: TicketSessionEntity,
    val config: TicketConfigEntity,
) : TicketDetailsAction
