package collectors

import androidx.recyclerview.widget.RecyclerView
import app.news2.ActionHolder
import app.ui.binding.MediaListFragmentBinding
import cells.CellAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import media.list.pages.HeaderParallaxUpdater

/**
 * Shows a filtered media page's states as they come ([kind] 8): the cells go to the list's adapter,
 * the refresh spinner follows the refreshing flag, and the header's parallax is brought in line
 * with the new list.
 */
class MediaStatesCollector(
    private val states: Flow<*>,
    completion: Any?,
    private val list: RecyclerView,
    private val adapter: CellAdapter,
    private val binding: MediaListFragmentBinding,
    private val headerUpdater: HeaderParallaxUpdater,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        states.collect { value ->
            val state = value as ActionHolder
            adapter.submitList(state.cells) { list.post { headerUpdater.invoke() } }
            binding.swipeRefreshLayout.isRefreshing = state.isRefreshing
        }
    }
}
