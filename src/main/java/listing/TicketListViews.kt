package listing

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ad.StateAdapter
import r7.CellItem
import t7.RefreshListener
import viewmodel.TicketListViewModel
import x7.bindStateCells
import x7.linearLayoutManager
import x7.setupRecyclerView as setupList

// The ticket list's recycler view, over the cells of its state.

fun createCellAdapter() = StateAdapter()

fun createLayoutManager(context: Context): RecyclerView.LayoutManager = context.linearLayoutManager()

/** Nothing to set on the list beyond its adapter and layout manager. */
fun defaultListOptions() = Unit

fun setupRecyclerView(recyclerView: RecyclerView, adapter: StateAdapter, layoutManager: RecyclerView.LayoutManager, fixedSize: Boolean) =
    recyclerView.setupList(adapter, layoutManager, fixedSize)

fun submitCells(recyclerView: RecyclerView, adapter: StateAdapter, swipeRefreshLayout: SwipeRefreshLayout, isRefreshing: Boolean, cells: List<CellItem<*, *>>) =
    recyclerView.bindStateCells(adapter, swipeRefreshLayout, isRefreshing, cells)

/** A pull to refresh asks the screen's current state to reload. */
class StoreRefreshListener(private val viewModel: TicketListViewModel<out RefreshListener, *>) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = viewModel.store.state.value.onRefresh()
}
