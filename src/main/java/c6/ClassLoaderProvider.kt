package c6

import app.ticket.TicketCalendarWithConfigEntity
import app.tickets.ContentUpdate
import app.tickets.loadCalendar
import f4.StoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The tickets calendar's source: the calendar stored on the device, which [repository] refreshes from the tickets API. */
class ClassLoaderProvider(val repository: StoryRepository) {
    /** The calendar as it loads: the stored calendar at each change, with the state of the request. */
    fun loadCalendar(): Flow<ContentUpdate> =
        loadCalendar(repository).map { ContentUpdate(it.data as TicketCalendarWithConfigEntity?, it.requestState) }
}
