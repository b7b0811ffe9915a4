package viewmodel

import androidx.lifecycle.ViewModel
import store.Store

/** Keeps a screen's [store] across configuration changes and stops it when the screen goes. */
class TicketListViewModel<U, O>(val store: Store<U, O>) : ViewModel() {
    /** [store] under the name some screens use. */
    val flows get() = store

    override fun onCleared() = store.clear()
}

typealias StoreViewModel<U, O> = TicketListViewModel<U, O>
