package x7

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ad.StateAdapter
import r7.CellItem

/** Gives this list [adapter] and [layoutManager]; [fixedSize] tells it that its size does not follow its content. */
fun RecyclerView.setupRecyclerView(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager, fixedSize: Boolean) {
    this.layoutManager = layoutManager
    this.adapter = adapter
    setHasFixedSize(fixedSize)
}

/** A one-column grid, so that cells may later span. */
fun Context.spanLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(this, 1)

fun Context.linearLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

/** Shows [cells] in [adapter] and the refresh spinner while [isRefreshing]. */
fun RecyclerView.bindStateCells(adapter: StateAdapter, swipeRefreshLayout: SwipeRefreshLayout, isRefreshing: Boolean, cells: List<CellItem<*, *>>) {
    adapter.submitList(cells)
    swipeRefreshLayout.isRefreshing = isRefreshing
}

/** Closes the soft keyboard that this view opened. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}
