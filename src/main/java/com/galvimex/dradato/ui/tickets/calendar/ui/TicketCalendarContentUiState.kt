/*
 * Two UI shapes for the calendar area: State carries a loading flag with status cells, while
 * Content carries one date tab cell per date.
 */
package com.galvimex.dradato.ui.tickets.calendar.ui

import androidx.recyclerview.widget.RecyclerView
import cell.CellItem

sealed interface TicketCalendarContentUiState {
    data class State(
        val isLoading: Boolean,
        val stateCells: List<CellItem<out Any, out RecyclerView.ViewHolder>>
    ) : TicketCalendarContentUiState
    data class Content(val tabs: List<CellItem<TicketDateUi, *>>) : TicketCalendarContentUiState {
        /**
         * Dates are read from the tabs, so they stay in the same order as the tabs.
         */
        val dates = tabs.map { it.data.date }
    }
}
