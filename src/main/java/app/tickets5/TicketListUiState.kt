/*
 * Holds the rendered cells, the refresh flag and the optional import action. Refresh is delegated
 * to the stored handler.
 */
package app.tickets5

import app.core.NoParamClickHandler
import app.model6.TextCell
import app.model6.TicketRefreshable

internal data class TicketListUiState(
    val cells: List<*>,
    val isRefreshing: Boolean,
    val `import`: TextCell?,
    val refreshHandler: NoParamClickHandler,
) : TicketRefreshable {
    /**
     * Hands the refresh request to refreshHandler.
     */
    override fun refresh() {
        refreshHandler.handle()
    }
}
