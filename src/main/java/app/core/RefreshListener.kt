package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.news2.ActionHolder
import viewmodel.StateStoreViewModel

/**
 * A media list page's pull to refresh (kind 0, the only kind its pages build): the list loads
 * again through the load action of the store's current ui state.
 */
internal class RefreshListener(private val model: StateStoreViewModel, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> (model.uiState as ActionHolder).onCreate.invoke()
        }
    }
}
