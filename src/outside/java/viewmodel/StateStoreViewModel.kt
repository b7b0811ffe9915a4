package viewmodel

import androidx.lifecycle.ViewModel
import store.StateStore

internal class StateStoreViewModel(val store: StateStore) : ViewModel() {
    /**
     * Runs once the ViewModel's owner is gone for good, clearing the store.
     */
    override fun onCleared() {
        store.clear()
    }
}
