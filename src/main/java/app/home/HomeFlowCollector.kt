package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.core.ViewUtils
import app.recycler.CellAdapter
import app.tickets5.TicketListUiState
import app.ui.binding.BlockValue
import app.ui.text.ViewTextHelpers
import kotlinx.coroutines.flow.FlowCollector

/**
 * Renders each UI state a screen's store emits into its views; [kind] names the screen. Kind 6 is
 * the ticket list (HomeCoroutineLambda kind 9, from TicketListFragment).
 */
internal class HomeFlowCollector(
    private val recycler: RecyclerView,
    private val kind: Int,
    private val adapter: CellAdapter,
    private val binding: BlockValue
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val state = value as TicketListUiState
        @Suppress("UNCHECKED_CAST")
        ViewUtils.submitCellsRefreshing(recycler, adapter, binding.swipeRefreshLayout, state.isRefreshing, state.cells as List<AdapterItem>)
        // The import block shows only when the state offers one; its click reads the latest state.
        binding.importTicketsContainer.visibility = if (state.import != null) View.VISIBLE else View.GONE
        binding.importTicketsContainer.setOnClickListener { state.import?.action?.handle() }
        ViewTextHelpers.bindClickableText(binding.importTicketsContentLabel, state.import)
    }
}
