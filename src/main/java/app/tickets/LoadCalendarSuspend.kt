/*
 * Builds the calendar feed: a one-shot load becomes a stream of request states, and each state is
 * joined with the stored dates and the calendar config into RequestResult values. combine emits
 * nothing until both the dates and the config have produced a value. Errors in the load become
 * RequestError states, while errors elsewhere end the feed with one result that has no calendar.
 */
package app.tickets

import app.core.logError
import com.bumptech.glide.AppHelpers
import app.ticket.TicketCalendarWithConfigEntity
import ticketdetails.TicketsCalendarStore
import f4.StoryRepository
import app.resource2.RequestError
import app.resource2.RequestLoading
import app.resource2.RequestResult
import app.resource2.RequestState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import app.announce.TicketsDataSource

/**
 * Emits RequestLoading before the load runs, then its result; a thrown error is logged and emitted
 * as RequestError, which ends the flow.
 */
fun StoryRepository.requestCalendar(): Flow<RequestState> =
    flow { emit((dataSource as TicketsDataSource).loadCalendar()) }
        .onStart { emit(RequestLoading) }
        .catch { error ->
            this@requestCalendar.logError("loadCalendar $error", error)
            emit(RequestError(error))
        }

// Every new request state restarts the combination of the stored dates with the calendar config
@OptIn(ExperimentalCoroutinesApi::class)
fun StoryRepository.observeCalendar(): Flow<RequestResult> =
    requestCalendar().flatMapLatest { requestState ->
        combine(
            AppHelpers.d.ticketDatesDao().observeDates().map { dates -> dates.map { it.toEntity() } },
            TicketsDataSource.observeConfig()
        ) { dates, config ->
            RequestResult(TicketCalendarWithConfigEntity(dates, config), requestState)
        }
    }

fun TicketsCalendarStore.loadCalendar(repository: StoryRepository): Flow<RequestResult> =
    repository.observeCalendar()
        .catch { error ->
            this@loadCalendar.logError("loadCalendar $error", error)
            // After this fallback result the flow completes, so no further dates or config changes
            // are observed.
            emit(RequestResult(null, RequestError(error)))
        }
