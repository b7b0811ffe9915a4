/*
 * Declares the inputs the tickets calendar feature accepts: Ui cases come from user actions, and
 * the Internal ContentUpdate carries a calendar, possibly null, together with the state of the
 * request behind it.
 */
package com.galvimex.dradato.ui.tickets.calendar.feature

import com.galvimex.dradato.models.base.RequestState
import com.galvimex.dradato.models.tickets.CalendarDate
import com.galvimex.dradato.models.tickets.TicketsCalendar

sealed interface TicketsCalendarInput {

    sealed interface Ui : TicketsCalendarInput {
        object LoadContent : Ui
        class OnDateSelected(val date: CalendarDate) : Ui
        class OpenWebsite(val url: String) : Ui
        object ImportTickets : Ui
    }

    sealed interface Internal : TicketsCalendarInput {
        data class ContentUpdate(
            val calendar: TicketsCalendar?,
            val requestState: RequestState,
        ) : Internal
    }

}
