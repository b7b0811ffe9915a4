package app.db.schema

import app.timing.TicketSessionDb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored ticket sessions of one [day] (any time of that day, in GMT+0 like the stored dates), or
 * all of them when [day] is null.
 */
internal class DayQuery(
    sessions: Flow<List<TicketSessionDb>>,
    private val day: Long?,
) : Flow<List<TicketSessionDb>> by sessions.map({ list ->
    if (day == null) list else list.filter { Math.floorDiv(it.dateInMillis, DAY_MILLIS) == Math.floorDiv(day, DAY_MILLIS) }
}) {
    private companion object {
        const val DAY_MILLIS = 86_400_000L
    }
}
