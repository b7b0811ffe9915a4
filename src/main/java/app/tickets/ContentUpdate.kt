/*
 * Pairs a possibly null calendar with the request state for the reducer.
 */
package app.tickets

import app.ticket.TicketCalendarWithConfigEntity
import app.resource2.RequestState

data class ContentUpdate(
    val calendar: TicketCalendarWithConfigEntity?,
    val requestState: RequestState
) : TicketsCalendarAction
