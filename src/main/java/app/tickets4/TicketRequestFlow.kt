/*
 * Emits the request lifecycle for fetching one id's tickets: RequestLoading first, then
 * RequestSuccess or ErrorState. fetchDay returns a Result, so failures arrive as values and are
 * not thrown.
 */
package app.tickets4

import app.resource2.ErrorState
import app.resource2.RequestLoading
import app.resource2.RequestState
import app.resource2.RequestSuccess
import app.ticketdetails.TicketDetailsDeps
import kotlinx.coroutines.flow.FlowCollector

class TicketRequestFlow(private val repository: TicketDetailsDeps, private val id: Long) :
    suspend (FlowCollector<RequestState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RequestState>) {
        collector.emit(RequestLoading)
        val result = repository.ticketsRepository.fetchDay(id)
        result.onSuccess { collector.emit(RequestSuccess) }
        // A Result holds either a value or an exception, so exactly one of these two emits runs.
        result.exceptionOrNull()?.let { ex ->
            collector.emit(ErrorState(ex))
        }
    }
}
