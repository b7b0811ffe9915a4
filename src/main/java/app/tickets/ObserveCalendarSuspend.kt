/*
 * Fetches tickets from the API and saves them only when the fetch and parsing succeed, then emits
 * Unit once whether or not it worked.
 */
package app.tickets

import f4.StoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import app.announce.TicketsDataSource
import app.callbacks4.TicketsService

fun StoryRepository.syncTickets(): Flow<Unit> = flow {
    val service = ticketsService as TicketsService
    service.api().getTickets()
        .map { response -> service.readTickets(response) }
        .doOnSuccess { tickets -> TicketsDataSource.saveTickets(tickets) }
        .map { true }
        .onErrorReturn { false }
        .await()
    emit(Unit)
}
