/*
 * Thin, stateless entry points for a screen's state list. One object creates the layout manager
 * and wires the adapter and the manager into the RecyclerView. Another hands a state's cells, its
 * refreshing flag and the swipe layout to the x7 binding in one call. A third hides the keyboard
 * from a view. Every method except prepare forwards its arguments unchanged to an x7 extension.
 */
package uiutils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ad.StateAdapter
import r7.CellItem
import x7.bindStateCells
import x7.hideKeyboard
import x7.linearLayoutManager
import x7.setupRecyclerView

/** Sets up a screen's state list. */
object StateRecyclerBinder {
    fun createLayoutManager(context: Context): RecyclerView.LayoutManager = context.linearLayoutManager()

    fun setup(recyclerView: RecyclerView, adapter: StateAdapter, layoutManager: RecyclerView.LayoutManager, fixedSize: Boolean) =
        recyclerView.setupRecyclerView(adapter, layoutManager, fixedSize)
}

/** Shows a screen state's cells. */
object StateAdapterBinder {
    fun bindState(
        recyclerView: RecyclerView,
        adapter: StateAdapter,
        swipeRefreshLayout: SwipeRefreshLayout,
        isRefreshing: Boolean,
        cells: List<CellItem<*, *>>,
    ) = recyclerView.bindStateCells(adapter, swipeRefreshLayout, isRefreshing, cells)
}

/** The holders' shared set-up; they need none before binding. */
object ViewHolderBinder {
    fun prepare() = Unit
}

object KeyboardUtils {
    fun hideKeyboard(view: View) = view.hideKeyboard()
}
