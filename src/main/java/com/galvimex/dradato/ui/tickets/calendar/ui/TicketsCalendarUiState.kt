/*
 * Wraps the calendar content state with a refresh flag; a refresh request is passed to the
 * handler.
 */
package com.galvimex.dradato.ui.tickets.calendar.ui

import t7.RefreshListener
import x7.RefreshHandler

data class TicketsCalendarUiState(
    val state: TicketCalendarContentUiState,
    override val isRefreshing: Boolean,
    private val clickHandler: RefreshHandler
) : RefreshListener {
    override fun onRefresh() {
        clickHandler()
    }
}
