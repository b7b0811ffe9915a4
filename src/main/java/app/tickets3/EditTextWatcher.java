/*
 * A TextWatcher whose id selects the owner it serves. Id 0 sends the typed ticket code to the
 * import screen, id 1 sends the typed email to the transmit screen, and any other id makes a
 * StoryAnswerView re-apply its shape. Only afterTextChanged acts. The owner is stored as an Object
 * and cast according to the id, so it must match the id it was built with or a ClassCastException
 * follows.
 */
package app.tickets3;

import android.text.Editable;
import android.text.TextWatcher;

import app.answer.StoryAnswerView;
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

public final class EditTextWatcher implements TextWatcher {
    public final int id;
    /**
     * A StateStoreViewModel for ids 0 and 1, and a StoryAnswerView for any other id.
     */
    public final Object owner;

    /** The transmit screen's field (id 1). */
    public EditTextWatcher(StateStoreViewModel viewModel) {
        this(viewModel, 1);
    }

    public EditTextWatcher(Object obj, int id) {
        this.id = id;
        this.owner = obj;
    }

    private final void beforeTicketCodeChanged(CharSequence charSequence, int start, int count, int after) {}

    private final void onTicketCodeChanged(CharSequence charSequence, int start, int before, int count) {}

    private final void beforeTransferTextChanged(CharSequence charSequence, int start, int count, int after) {}

    private final void onTransferTextChanged(CharSequence charSequence, int start, int before, int count) {}

    private final void beforeShapeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    private final void onShapeTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.id) {
            case 0:
                {
                    // The UI state is read on every edit, so the text goes to whatever content the
                    // screen shows at that moment.
                    ImportCellsState importCellsState = ((TicketImportUiState) ((StateStoreViewModel) this.owner).getUiState()).getContent();
                    if (importCellsState instanceof TicketContent) {
                        TicketContent ticketContent = (TicketContent) importCellsState;
                        // A null Editable is passed on as null, not as an empty string. Otherwise
                        // the whole current text is sent, such as "AB12" after typing its last
                        // character, not just the changed part.
                        String text = editable != null ? editable.toString() : null;
                        ticketContent.get_onCodeChanged().invoke(text);
                    } else if (!(importCellsState instanceof RefreshableState)) {
                        throw new NoWhenBranchException();
                    }
                    return;
                }
            case 1:
                {
                    TicketTransmitContent listCellsState = ((TicketTransmitUIState) ((StateStoreViewModel) this.owner).getUiState()).getContent();
                    if (listCellsState instanceof TicketTransmitForm) {
                        TicketTransmitForm ticketTransmitContent = (TicketTransmitForm) listCellsState;
                        String text = editable != null ? editable.toString() : null;
                        // Emails go through the form's onEmailChanged, with the same null handling
                        // as the ticket code.
                        ticketTransmitContent.get_onEmailChanged().invoke(text);
                    } else if (!(listCellsState instanceof CellsState)) {
                        throw new NoWhenBranchException();
                    }
                    return;
                }
            default:
                {
                    StoryAnswerView storyAnswerView = (StoryAnswerView) this.owner;
                    // Setting the shape to its own current value makes the view run its setter
                    // again after each text change.
                    storyAnswerView.setShape$app(storyAnswerView.getShape$app());
                    return;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int mode = this.id;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int mode = this.id;
    }
}
