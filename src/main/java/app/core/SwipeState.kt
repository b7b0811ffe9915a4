package app.core

import app.ticket.TicketConfigEntity
import app.ticket.TicketSessionEntity
import kotlinx.coroutines.flow.FlowCollector
import ticketdetails.NewContent

/**
 * The ticket details' combine step: emits the stored session of [sessionId] with the ticket
 * config as NewContent, and nothing while either is missing.
 */
internal class SwipeState(
    private val sessionId: String,
    continuation: Any?,
) : suspend (FlowCollector<NewContent>, List<TicketSessionEntity>, TicketConfigEntity?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<NewContent>,
        sessions: List<TicketSessionEntity>,
        config: TicketConfigEntity?,
    ) {
        val session = sessions.firstOrNull { it.id == sessionId }
        if (session != null && config != null) collector.emit(NewContent(session, config))
    }
}
