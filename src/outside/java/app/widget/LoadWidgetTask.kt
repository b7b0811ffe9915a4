package app.widget

import app.mapper.toUser
import app.timing.UserRow
import analytics.tracking.ErrorResult
import analytics.tracking.SuccessResult
import app.bubble.DispatchFunction
import gh.ActionExecutor
import app.db.ticket.TicketDaoQuery
import kotlinx.coroutines.flow.firstOrNull
import app.callbacks4.fetchTicketSessions
import ticket.transmit.TicketRequest
import ticket.transmit.TicketTransmitEntity
import ticket.transmit.TicketTransmitEvent
import ticket.transmit.TransmitFailure
import app.feed.WidgetError
import app.feed.WidgetLoading
import app.feed.WidgetSuccess

/**
 * Loads widget stories for query and dispatches WidgetLoading, then a success or an error state;
 * page is only forwarded in WidgetSuccess.
 */
internal class LoadWidgetTask(
    private val kind: DispatchFunction,
    private val repository: StoryPlayerState,
    private val query: String,
    private val options: Map<String, String>,
    private val page: Int
) {

    suspend operator fun invoke() {
        kind(WidgetLoading)
        // Always loads without forcing a refresh and with a Pair(0, 0) range.
        when (val result = repository.repository.loadWidget(query, false, options, Pair(0, 0))) {
            is SuccessResult -> {
                val stories = result.data ?: emptyList()
                val widget = repository.getStory(query, stories)
                // An empty id is used when no widget matches the query.
                val widgetId = widget?.id ?: ""
                val message = result.message ?: ""
                // A successful load without stories is reported as an error with an empty list.
                if (stories.isEmpty()) {
                    kind(WidgetError(widgetId, emptyList(), message, result.code))
                } else {
                    kind(WidgetSuccess(widgetId, page, repository.mapStories(stories)))
                }
            }
            is ErrorResult -> {
                val stories = result.data ?: emptyList()
                val widget = repository.getStory(query, stories)
                val widgetId = widget?.id ?: ""
                val message = result.message ?: ""
                // Stories that came with an error are still mapped and dispatched with it.
                kind(WidgetError(widgetId, repository.mapStories(stories), message, result.code))
            }
            else -> Unit
        }
    }
}

/**
 * Any exception raised while building the entity is dispatched as TransmitFailure instead of being
 * thrown.
 */
class TicketTransmitTask(
    private val request: TicketRequest,
    private val executor: ActionExecutor
) {

    suspend operator fun invoke() {
        val failure = runCatching {
            val dao = com.bumptech.glide.d_2.d.ticketDao()
            val row: UserRow? = com.bumptech.glide.f_2.r(dao.database, true, false, TicketDaoQuery(dao, 2))
            // A missing user row throws NullPointerException here, which becomes a
            // TransmitFailure.
            val user = row?.toUser()!!
            // Throws if the flow emits nothing or the first emitted list is empty.
            val session = request.source.fetchTicketSessions(sessionId = request.sessionId).firstOrNull()!!.first()
            // Throws NoSuchElementException when no ticket has the requested id; null tickets
            // count as empty.
            val ticket = (session.tickets ?: emptyList()).first { it.id == request.ticketId }
            executor.dispatch(TicketTransmitEvent(TicketTransmitEntity(session, ticket, user)))
        }.exceptionOrNull()
        if (failure != null) {
            executor.dispatch(TransmitFailure(failure))
        }
    }
}
