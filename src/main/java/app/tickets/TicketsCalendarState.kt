/*
 * Wraps a Scene and reports whether its data holds any ticket dates; null data, null dates or an
 * empty list give false.
 */
package app.tickets

import app.core.ViewUtils
import app.model6.Scene

data class TicketsCalendarState(val scene: Scene<Any?>) {
    fun hasTickets(): Boolean {
        val data = ViewUtils.getDataOrNull(scene) as TicketsCalendarData?
        return !data?.dates.isNullOrEmpty()
    }
}
