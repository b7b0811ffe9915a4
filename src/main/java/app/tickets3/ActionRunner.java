/*
 * An Action that re-triggers loading on one of two ticket screens, based on the view model's
 * current UI state. Mode 0 reads the import screen's content and any other mode reads the transmit
 * screen's content. Form content is left as it is, the other known state is refreshed or retried,
 * and any unknown content type throws.
 */
package app.tickets3;

import io.reactivex.functions.Action;

import app.config.ImportCellsState;
import app.config.RefreshableState;
import app.config.TicketContent;
import app.config.TicketImportUiState;
import app.dispatch.NoWhenBranchException;

import ticket.transmit.CellsState;
import ticket.transmit.ListCellsState;
import ticket.transmit.TicketTransmitContent;
import ticket.transmit.TicketTransmitUIState;
import app.transmit.TicketTransmitForm;

import viewmodel.StateStoreViewModel;

public final class ActionRunner implements Action {
    public final int id;
    public final StateStoreViewModel owner;

    public ActionRunner(StateStoreViewModel stateStoreViewModel, int id) {
        this.id = id;
        this.owner = stateStoreViewModel;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                ImportCellsState importCellsState = ((TicketImportUiState) this.owner.getUiState()).getContent();
                // TicketContent needs no action and RefreshableState is refreshed. Any other
                // ImportCellsState subtype reaches NoWhenBranchException, so a new subtype needs
                // its own branch here.
                if (!(importCellsState instanceof TicketContent)) {
                    if (!(importCellsState instanceof RefreshableState)) {
                        throw new NoWhenBranchException();
                    }
                    ((RefreshableState) importCellsState).refresh();
                }
                return;
            default:
                TicketTransmitContent listCellsState = ((TicketTransmitUIState) this.owner.getUiState()).getContent();
                // The same rule applies to the transmit screen: a TicketTransmitForm is left
                // alone, a CellsState is retried, and any other content throws.
                if (!(listCellsState instanceof TicketTransmitForm)) {
                    if (!(listCellsState instanceof CellsState)) {
                        throw new NoWhenBranchException();
                    }
                    ((CellsState) listCellsState).retry();
                }
                return;
        }
    }
}
