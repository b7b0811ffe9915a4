package app.home

import androidx.recyclerview.widget.RecyclerView
import app.news2.ActionHolder
import app.ui.binding.ContainerBinding
import cells.CellAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Shows a media page's states as they come (the stories page, [kind] 16): the cells go to the
 * list's adapter and the refresh spinner follows the refreshing flag.
 */
class StatesCollector(
    private val states: Flow<*>,
    completion: Any?,
    private val list: RecyclerView,
    private val adapter: CellAdapter,
    private val binding: ContainerBinding,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        states.collect { value ->
            val state = value as ActionHolder
            adapter.submitList(state.cells)
            binding.swipeRefreshLayout.isRefreshing = state.isRefreshing
        }
    }
}
