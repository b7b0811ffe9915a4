package app.tickets

import core.ActionExecutor
import app.resource2.Resource
import app.ticket.TicketCalendarWithConfigEntity
import app.tickets4.NewContent
import ticketing.TicketingEvent

/**
 * variant 0 wraps a calendar Resource in ContentUpdate, and 1 forwards the event unchanged. Any other
 * value forwards the ticket list's NewContent. Null data is passed on as a null calendar.
 */
class DispatchLambda(val dispatcher: ActionExecutor, val variant: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val input = p1 as Resource
                val loadState = ContentUpdate(input.data as TicketCalendarWithConfigEntity?, input.requestState)
                dispatcher.execute(loadState)
            }
            1 -> {
                dispatcher.execute(p1 as TicketingEvent)
            }
            else -> {
                // The ticket list's load (CommandAction kind 5) emits its NewContent already made.
                dispatcher.execute(p1 as NewContent)
            }
        }
    }
}
