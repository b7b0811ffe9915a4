/*
 * For one request state, re-emits each combined update of the stored tickets for an id and the
 * ticket config as NewContent tagged with that state. combine waits until both sources have
 * emitted once, then emits on every change of either. emitAll suspends until the combined flow
 * completes.
 */
package app.tickets4

import app.announce.ContentRepository
import app.resource2.RequestState
import app.ticket.TicketsWithConfigEntity
import app.ticketdetails.TicketDetailsDeps
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class TicketListTransform(private val repository: TicketDetailsDeps, private val id: Long) :
    suspend (FlowCollector<TicketListInput>, RequestState) -> Unit {

    override suspend fun invoke(collector: FlowCollector<TicketListInput>, value: RequestState) {
        collector.emitAll(
            combine(
                repository.ticketsRepository.watch(id),
                ContentRepository.observeTicketConfig()
            ) { tickets, config ->
                NewContent(
                    data = TicketsWithConfigEntity(tickets, config),
                    requestState = value
                )
            }
        )
    }
}
