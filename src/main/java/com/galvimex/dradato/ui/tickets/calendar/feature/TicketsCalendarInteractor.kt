/*
 * Builds the tickets calendar stream by refreshing remote dates and config, turning that refresh
 * into a Loading, Success or Error state, and pairing the state with the cached dates and config
 * flows the two API managers expose.
 */
package com.galvimex.dradato.ui.tickets.calendar.feature

import com.galvimex.dradato.api.instadia.InstadiaApiManager
import com.galvimex.dradato.api.prismic.PrismicContentApiManager
import com.galvimex.dradato.models.base.RequestResult
import com.galvimex.dradato.models.base.RequestState
import com.galvimex.dradato.models.tickets.TicketConfig
import com.galvimex.dradato.models.tickets.TicketsCalendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class TicketsCalendarInteractor(
    private val instadiaApiManager: InstadiaApiManager,
    private val prismicContentApiManager: PrismicContentApiManager
) {

    private fun loadConfig(): Flow<TicketConfig> {
        return flow {
            // The fetched config is emitted only so combine can tell when the fetch has finished;
            // loadCalendar discards the value.
            emit(prismicContentApiManager.fetchConfig())
        }
    }

    private fun loadDates(): Flow<Unit> {
        return flow {
            instadiaApiManager.refreshDates()
            emit(Unit)
        }
    }

    // Refreshes dates and config, then pairs the cached data with the state of that refresh.
    fun loadCalendar(): Flow<RequestResult<TicketsCalendar>> {
        // combine emits once both refreshes have emitted, and the cast widens the result type so
        // catch and onStart can emit Error and Loading into the same flow.
        return combine(
            loadDates(),
            loadConfig(),
        ) { _, _ -> RequestState.Success as RequestState }.catch {
            emit(RequestState.Error(it))
        }.onStart {
            // Loading comes first, so observers see cached data tagged Loading; flatMapLatest then
            // swaps in a new inner combine when Success or Error arrives.
            emit(RequestState.Loading)
        }.flatMapLatest { requestState ->
            combine(
                instadiaApiManager.dates,
                prismicContentApiManager.config,
            ) { dates, config ->
                RequestResult(TicketsCalendar(dates, config), requestState)
            }
        }
    }
}
