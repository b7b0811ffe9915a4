/*
 * Fragment that shows a swipe-to-refresh list driven by a StateStoreViewModel store. It obtains
 * the view model, sets up the adapter and the refresh colours, then collects the store's state
 * into the adapter and the refresh indicator, and handles the store's events against the root
 * view. Pull-to-refresh calls refresh, scrolling to the end calls loadMore, and the current
 * state's onLoad is called last.
 */
package ui.recycler

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ListItemsAdapter
import app.base.BaseFragment
import app.core.EndlessScrollListener
import app.core.applyRecyclerDefaults
import app.core.setupRecyclerView
import app.databinding.FragmentRecyclerViewBinding
import app.list.ListEvent
import app.list.ListState
import com.galvimex.androlandgarros.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import viewmodel.StateStoreViewModel

class RecyclerViewFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_recycler_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colors = IntArray(3)
        val binding = FragmentRecyclerViewBinding.bind(view)
        // The qualifier joins the ListState and ListEvent full names with
        // "Store.Default.Qualifier". filterNotNull drops the null entry.
        val viewModel = getViewModel<StateStoreViewModel>(
            qualifier = named(
                arrayOf(
                    null,
                    ListState::class.getFullName(),
                    ListEvent::class.getFullName(),
                    "Store.Default.Qualifier"
                ).filterNotNull().joinToString("")
            ),
            parameters = { parametersOf(this) }
        )
        val swipeRefresh = binding.swipeRefresh
        val recyclerView = binding.recyclerView
        val adapter = ListItemsAdapter()
        val layoutManager = LinearLayoutManager(recyclerView.context)
        val lifecycleOwner = viewLifecycleOwner
        recyclerView.setupRecyclerView(adapter, layoutManager, true)
        // The accent colour falls back to black if the attribute is missing and fills all three
        // colour slots. The typed array is recycled once it has been read.
        val array = swipeRefresh.context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
        val color = array.getColor(0, Color.BLACK)
        colors[0] = color
        colors[1] = color
        colors[2] = color
        array.recycle()
        swipeRefresh.setColorSchemeColors(*colors)
        swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        val store = viewModel.store
        val stateFlow = store.state.flow
        // launchWhenStarted suspends the collection while the view lifecycle is below STARTED, so
        // the list and the indicator are not updated while the view is stopped.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            stateFlow.collect { state ->
                adapter.submitList(state.items)
                binding.swipeRefresh.isRefreshing = state.isRefreshing
            }
        }
        val eventFlow = store.events.flow
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            eventFlow.collect { event -> event.handle(view) }
        }
        recyclerView.applyRecyclerDefaults()
        recyclerView.addOnScrollListener(EndlessScrollListener { viewModel.loadMore() })
        store.state.flow.value.onLoad()
    }
}
