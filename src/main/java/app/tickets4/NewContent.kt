/*
 * Input pairing fetched tickets and config with the request state. When data is null, tickets and
 * config are both null.
 */
package app.tickets4

import app.resource2.RequestState
import app.ticket.TicketsWithConfigEntity

data class NewContent(
    val data: TicketsWithConfigEntity?,
    val requestState: RequestState
) : TicketListInput {
    val tickets = data?.sessions
    val config = data?.config
}
