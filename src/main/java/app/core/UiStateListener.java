/*
 * Handles swipe-to-refresh by reading the host view model's current UI state on each pull and
 * calling refresh on it. The selector fixed at construction decides which state type that state is
 * cast to. A selector that doesn't match the host's state type fails with a ClassCastException at
 * refresh time.
 */
package app.core;

import app.dispatch.NoWhenBranchException;

import viewmodel.StateStoreViewModel;
import app.model6.TicketRefreshable;
import app.tickets2.TicketsCalendarUiState;
import app.profile.ScreenState;
import app.profile.TicketAssignUIState;
import app.profile.TicketAssignContent2;
import app.profile.TicketAssignListState;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class UiStateListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int selector;
    public final StateStoreViewModel host;
    public UiStateListener(StateStoreViewModel host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final void onRefresh() {
        int kind = this.selector;
        StateStoreViewModel vm = this.host;
        switch (kind) {
            case 0:
                ((TicketRefreshable) vm.getUiState()).refresh();
                break;
            case 1:
                ((TicketsCalendarUiState) vm.getUiState()).refresh();
                break;
            default:
                // Any selector besides 0 and 1 uses this branch: TicketAssignContent2 content
                // refreshes nothing, TicketAssignListState content refreshes, and any other
                // content throws NoWhenBranchException.
                TicketAssignUIState state = (TicketAssignUIState) vm.getUiState();
                ScreenState content = state.getContent();
                if (!(content instanceof TicketAssignContent2)) {
                    if (!(content instanceof TicketAssignListState)) {
                        throw new NoWhenBranchException();
                    }
                    TicketAssignListState listState = (TicketAssignListState) content;
                    listState.refresh();
                }
                break;
        }
    }
}
