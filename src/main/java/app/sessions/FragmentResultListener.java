/*
 * Handles a fragment result by invoking a close callback held in the current UI state of a shared
 * StateStoreViewModel. Type 0 reads a ticket-details state and closes its popup. Any other type
 * reads a ticket-import state and runs its success-popup-closed callback. The result key and
 * bundle are ignored. The view model's state must have the class the chosen type casts to, or a
 * ClassCastException is thrown.
 */
package app.sessions;

import android.os.Bundle;


import app.config.ImportCellsState;
import app.config.TicketContent;
import app.config.TicketImportUiState;

import viewmodel.StateStoreViewModel;

public final class FragmentResultListener implements androidx.fragment.app.FragmentResultListener {
    public final int type;
    public final StateStoreViewModel binding;

    public FragmentResultListener(StateStoreViewModel detailsStoreViewModel, int n) {
        this.type = n;
        this.binding = detailsStoreViewModel;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        switch (this.type) {
            case 0:
                // The cast assumes this view model holds a TicketDetailsUiState.
                TransmissionInProgressPopup transmissionInProgressPopup = ((TicketDetailsUiState) this.binding.getUiState()).getPopup();
                // A null popup means none is showing, so the result is dropped.
                if (transmissionInProgressPopup != null) {
                    transmissionInProgressPopup.getOnClose().invoke();
                    return;
                }
                return;
            default:
                TicketImportUiState ticketImportState = (TicketImportUiState) this.binding.getUiState();
                ImportCellsState cellState = ticketImportState.getContent();
                TicketContent content;
                // Only TicketContent carries the success-popup callback. Any other content state
                // leaves content null, and nothing happens.
                if (cellState instanceof TicketContent) {
                    content = (TicketContent) cellState;
                } else {
                    content = null;
                }
                if (content != null) {
                    content.get_onSuccessPopupClosed().invoke();
                    return;
                }
        }
    }
}
