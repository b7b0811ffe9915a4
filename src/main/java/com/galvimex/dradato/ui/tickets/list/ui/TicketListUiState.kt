/*
 * Holds the list cells, the refresh flag and an optional import action for the ticket list, and
 * passes each refresh request straight to the private RefreshHandler.
 */
package com.galvimex.dradato.ui.tickets.list.ui

import adapter.CellItem
import androidx.recyclerview.widget.RecyclerView
import handler.RefreshHandler
import uikit.ClickAction
import uikit.RefreshListener

data class TicketListUiState(
    val cells: List<CellItem<out Any, out RecyclerView.ViewHolder>>,
    override val isRefreshing: Boolean,
    val `import`: ClickAction?,
    private val refreshHandler: RefreshHandler,
) : RefreshListener {

    override fun onRefresh() {
        refreshHandler.refresh()
    }
}
