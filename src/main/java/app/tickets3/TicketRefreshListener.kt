package app.tickets3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import viewmodel.StateStoreViewModel

/** Pull to refresh on a ticket form: [ActionRunner] of the same [kind] (0: the import, 1: the transmission) retries its load. */
internal class TicketRefreshListener(private val viewModel: StateStoreViewModel, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        ActionRunner(viewModel, kind).run()
    }
}
