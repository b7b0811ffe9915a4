/*
 * Holds a list of dates, their ticket config and two indexes, and compares instances by value
 * across all four fields. Neither index is checked against the size of dates.
 */
package app.tickets

import app.ticket.TicketConfigEntity

class TicketsCalendarData(val dates: List<*>, val config: TicketConfigEntity, val selectedIndex: Int, val defaultSelectedIndex: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TicketsCalendarData) {
            return false
        }
        if (dates != other.dates) {
            return false
        }
        if (config != other.config) {
            return false
        }
        if (selectedIndex != other.selectedIndex) {
            return false
        }
        return defaultSelectedIndex == other.defaultSelectedIndex
    }

    override fun hashCode(): Int {
        val result: Int = dates.hashCode()
        val calResult: Int = result * 31 + config.hashCode()
        val calResult1: Int = calResult * 31 + selectedIndex
        // Folds the fields in declaration order with factor 31. Hashes 1 and 2 with indexes 0 and
        // 3 give ((1*31+2)*31+0)*31+3 = 31716.
        return calResult1 * 31 + defaultSelectedIndex
    }

    override fun toString(): String {
        return "TicketsCalendarData(dates=" + dates + ", config=" + config + ", selectedIndex=" + selectedIndex + ", defaultSelectedIndex=" + defaultSelectedIndex + ")"
    }
}
