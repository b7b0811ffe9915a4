/*
 * A fragment-result listener for the ticket-import success popup. Each result first logs a
 * navigation event. Then, if the import screen currently shows TicketContent with a success popup,
 * it runs one of the popup's actions: view-my-tickets in mode 0, import-other-tickets in any other
 * mode. The request key and the bundle are not read.
 */
package app.tickets3;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import analytics.TrackingType;
import analytics.AnalyticsTracker;

import app.config.ImportCellsState;
import app.config.SuccessPopup;
import app.config.TicketContent;
import app.config.TicketImportUiState;

import viewmodel.StateStoreViewModel;

public final class TicketsResultListener implements FragmentResultListener {
    public final int id;
    public final AnalyticsTracker viewModel;
    public final StateStoreViewModel screen;

    public TicketsResultListener(AnalyticsTracker xitiTracker, StateStoreViewModel stateStoreViewModel, int id) {
        this.id = id;
        this.viewModel = xitiTracker;
        this.screen = stateStoreViewModel;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (this.id) {
            case 0:
                {
                    TrackingType trackingType = TrackingType.NAVIGATION;
                    // The event is logged before the state check, so it is recorded even when no
                    // popup action runs afterwards.
                    this.viewModel.trackEvent(trackingType, "consulter_mes_billets", 2, "Tickets", "importation", null);
                    ImportCellsState importCellsState = ((TicketImportUiState) this.screen.getUiState()).getContent();
                    // Content of any other type becomes null here instead of throwing, so a result
                    // that arrives in another state does nothing after tracking.
                    TicketContent ticketContent = importCellsState instanceof TicketContent ? (TicketContent) importCellsState : null;
                    if (ticketContent != null) {
                        SuccessPopup successPopup = ticketContent.getSuccessPopup();
                        // A null popup skips the action silently.
                        if (successPopup != null) {
                            successPopup.getViewMyTickets().getAction().handle();
                        }
                    }
                    return;
                }
            default:
                {
                    TrackingType trackingType2 = TrackingType.NAVIGATION;
                    // Same steps as mode 0, with a different event name and the popup's other
                    // action.
                    this.viewModel.trackEvent(trackingType2, "importer_autres_billets", 2, "Tickets", "importation", null);
                    ImportCellsState importCellsState2 = ((TicketImportUiState) this.screen.getUiState()).getContent();
                    TicketContent ticketContent2 = importCellsState2 instanceof TicketContent ? (TicketContent) importCellsState2 : null;
                    if (ticketContent2 != null) {
                        SuccessPopup successPopup2 = ticketContent2.getSuccessPopup();
                        if (successPopup2 != null) {
                            successPopup2.getImportOtherTickets().getAction().handle();
                        }
                    }
                    return;
                }
        }
    }
}
