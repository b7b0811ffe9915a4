package paging

import app.news2.ActionHolder
import viewmodel.StateStoreViewModel

/**
 * A media list page's end-of-list callback ([kind] 2, the only kind its pages build): the next page
 * loads through the action of the store's current ui state.
 */
internal class ScrollCallback(private val model: StateStoreViewModel, private val kind: Int) : () -> Unit {

    override fun invoke() {
        (model.uiState as ActionHolder).onAction.invoke()
    }
}
