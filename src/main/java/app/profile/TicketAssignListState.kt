/*
 * Screen state for a list of adapter cells with pull-to-refresh; refresh() from TicketRefreshable
 * just forwards to the stored onRefresh handler.
 */
package app.profile

import app.adapter.AdapterItem
import app.model6.TicketRefreshable
import app.news2.InputHandler

data class TicketAssignListState
    (
    val stateCells: List<AdapterItem>,
    val isRefreshing: Boolean,
    val onRefresh: InputHandler
) :
    ScreenState,
    TicketRefreshable {
    override fun refresh() {
        onRefresh()
    }

    // The output starts with "State(" and labels the handler "_onRefresh".
    override fun toString(): String =
        "State(stateCells=$stateCells, isRefreshing=$isRefreshing, _onRefresh=$onRefresh)"
}
