package app.tickets

import core.ActionExecutor
import app.resource2.Resource
import app.ticket.TicketCalendarWithConfigEntity
import app.ticket.TicketsWithConfigEntity
import app.tickets4.NewContent
import ticketing.TicketingEvent

/**
 * variant 0 wraps a calendar Resource in ContentUpdate, and 1 forwards the event unchanged. Any other
 * value wraps a tickets Resource in NewContent. Null data fails the non-null cast.
 */
class DispatchLambda(val dispatcher: ActionExecutor, val variant: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val input = p1 as Resource
                val loadState = ContentUpdate(input.data as TicketCalendarWithConfigEntity, input.requestState)
                dispatcher.execute(loadState)
            }
            1 -> {
                dispatcher.execute(p1 as TicketingEvent)
            }
            else -> {
                val input = p1 as Resource
                val newContent = NewContent(input.data as TicketsWithConfigEntity, input.requestState)
                dispatcher.execute(newContent)
            }
        }
    }
}
