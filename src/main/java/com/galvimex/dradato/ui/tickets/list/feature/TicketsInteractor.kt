/*
 * Builds a stream of ticket state for a date: a one-shot fetch emits request states, and each one
 * switches, through flatMapLatest, to a fresh combination of cached tickets and page content
 * tagged with that state. Any exception thrown upstream ends in a single state with no data and
 * the error.
 */
package com.galvimex.dradato.ui.tickets.list.feature

import request.RequestState
import state.StateData
import prismic.PrismicContentApiManager
import tickets.TicketsContent
import instadia.InstadiaApiManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import java.util.Date

class TicketsInteractor(
    private val instadiaApiManager: InstadiaApiManager,
    private val prismicContentApiManager: PrismicContentApiManager
) {

    // Refreshes the tickets for the date, then pairs the cached tickets and page content with the refresh state
    fun loadTicketsByDate(
        date: Date
    ): Flow<StateData<TicketsContent>> = flow<RequestState> {
        emit(RequestState.Loading)
        val result = instadiaApiManager.fetchTickets(date)
        if (result.isSuccess) emit(RequestState.Idle)
        // On failure the stream still switches to the cache, tagged with the error rather than
        // stopping.
        result.exceptionOrNull()?.let {
            emit(RequestState.Error(it))
        }
    }.flatMapLatest { requestState ->
        combine(
            instadiaApiManager.observeTickets(date),
            prismicContentApiManager.pages
        ) { tickets, page -> StateData<TicketsContent>(TicketsContent(tickets, page), requestState) }
    }.catch { t ->
        emit(StateData(null, RequestState.Error(t)))
    }
}
