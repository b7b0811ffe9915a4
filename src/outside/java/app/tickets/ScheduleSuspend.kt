/*
 * Loads schedule and content lists for a season; a missing schedule body, data or items gives an
 * empty list.
 */
package app.tickets

import analytics.Season
import kb.ScheduleApi
import app.announce.ContentApi
import w8.toScheduleItem

val loadSchedules: suspend (ScheduleApi) -> List<*> = { api ->
    api.getSchedule(Season.scheduleId(), "shd")
        .body
        ?.data
        ?.items
        ?.map { it.toScheduleItem(null, null) }
        .orEmpty()
}

/**
 * items!! throws when the response has no items.
 */
val loadContent: suspend (ContentApi) -> List<*> = { api ->
    rj.k.W(api.getContent(Season.listId()).items!!)
}
