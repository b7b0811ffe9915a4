/*
 * Keeps events that have a category and are under way now. Today must fall within the start and
 * end days, and the end time must not have passed yet. Both times are parsed with the same
 * pattern, which carries a zone offset.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.utils.DateUtils

import io.reactivex.functions.Predicate

import java.util.Calendar

object OngoingEventPredicate : Predicate<Event> {
    override fun test(it: Event): Boolean {
        val eventStartDate = Calendar.getInstance().apply {
            timeInMillis = DateUtils.parseDate(it.startTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        }
        val eventEndDate = Calendar.getInstance().apply {
            timeInMillis = DateUtils.parseDate(it.endTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        }
        val currentDate = Calendar.getInstance()
        // The category check comes first, so uncategorised events are rejected before any date
        // comparison, though both dates are already parsed.
        return it.category != null
                && DateUtils.inSameDaysRange(eventStartDate, eventEndDate, currentDate)
                && !DateUtils.isTimeOverdue(currentDate, eventEndDate)
    }
}
