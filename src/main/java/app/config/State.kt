/*
 * Screen state made of a list of cells and a refreshing flag. refresh() forwards to the _onRefresh
 * callback.
 */
package app.config

import app.adapter.AdapterItem as Cell
import app.model6.TicketRefreshable
import app.tickets2.ActionFunction

data class RefreshableState(
    val stateCells: List<Cell>,
    val isRefreshing: Boolean,
    val _onRefresh: ActionFunction,
) : ImportCellsState, TicketRefreshable {
    override fun refresh() {
        _onRefresh.invoke()
    }
}
