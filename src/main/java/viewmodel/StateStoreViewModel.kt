package viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.home2.InStadiaHomeUIState
import app.model6.TicketRefreshable
import app.news.PlayerNewsUiState
import flows.SharedState
import home.HomeUIState
import statestore.StateStore

internal class StateStoreViewModel(val store: StateStore) : ViewModel() {
    /** The store's latest UI state, which its states stream keeps readable. */
    val uiState: Any?
        get() = (store.states.flow as SharedState).source.value

    /** Pull-to-refresh: refreshes the screen's current state. */
    fun refresh() {
        when (val state = uiState) {
            is PlayerNewsUiState -> state.onRefresh()
            else -> (state as TicketRefreshable).refresh()
        }
    }

    /** End of the list reached: the current state (a player's news or the in-stadium home) loads its next page. */
    fun loadMore() {
        when (val state = uiState) {
            is PlayerNewsUiState -> state.onLoadMore()
            else -> (state as InStadiaHomeUIState).loadMore.invoke()
        }
    }

    /** The home view resumed: tracks the home page, then resumes the current home state. */
    fun onResume(tracker: AnalyticsTracker) {
        tracker.trackPage("homepage", 1)
        (uiState as HomeUIState).onResume.invoke()
    }

    /**
     * Runs once the ViewModel's owner is gone for good, clearing the store.
     */
    override fun onCleared() {
        store.clear()
    }
}
