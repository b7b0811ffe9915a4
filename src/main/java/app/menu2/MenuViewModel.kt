/*
 * Turns bottom menu states from the store into a ViewState of cells and sends each tab tap out as
 * a MoveRequested event.
 */
package app.menu2

import androidx.lifecycle.ViewModel
import app.menu.state.BottomMenuUiState
import app.menu.state.BottomMenuUI
import app.store.StateStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class MenuViewModel(
    private val store: StateStore,
    /** Marks a tab as the selected one in the store (EventAdapter kind 9). */
    val selectMenu: (Any?) -> Unit,
) : ViewModel() {

    /**
     * Built on first access; every non-null state must be a BottomMenuUiState or the cast throws.
     */
    val lazyState by lazy {
        store.states.flow.filterNotNull()
            .map { mapCells(it as BottomMenuUiState) }
    }

    /**
     * CONFLATED keeps only the latest unread request, so quick taps before collection drop the
     * earlier ones.
     */
    private val eventChannel = Channel<MoveRequested>(Channel.CONFLATED)

    val eventFlow: Flow<MoveRequested> = eventChannel.receiveAsFlow()

    override fun onCleared() = store.clear()

    private val onClickListener: (BottomMenuUI) -> Unit = { eventChannel.trySend(MoveRequested(it, it.type)) }

    fun mapCells(items: BottomMenuUiState): ViewState = ViewState(
        items.items,
        items.items.mapTo(ArrayList()) { BottomMenuCell(it as BottomMenuUI, onClickListener) },
    )
}
