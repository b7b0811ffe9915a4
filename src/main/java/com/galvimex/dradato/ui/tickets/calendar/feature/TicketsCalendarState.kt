/*
 * Holds the calendar scene; hasTickets is true only when loaded data has a non-empty date list,
 * and false while loading or on error.
 */
package com.galvimex.dradato.ui.tickets.calendar.feature

import extensions.dataOrNull
import model.Scene

data class TicketsCalendarState(
    val scene: Scene<TicketsCalendarData, Throwable, Unit>
) {
    val hasTickets: Boolean
        get() = scene.dataOrNull()?.dates?.isNullOrEmpty() == false
}
