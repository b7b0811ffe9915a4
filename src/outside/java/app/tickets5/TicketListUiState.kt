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
     * This clears refreshHandler; it starts no reload itself.
     */
    override fun refresh() {
        refreshHandler.clear()
    }
}
