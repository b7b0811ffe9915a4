package ticket.assign;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.profile.FieldConfig;
import app.profile.TicketAssignContent2;

import app.functions.Mapper;

import viewmodel.StateStoreViewModel;

public final class TextChangeWatcher implements TextWatcher {
    public final Mapper callback;
    public final EditText editText;
    public final StateStoreViewModel owner;

    public TextChangeWatcher(TicketAssignFragment ticketAssignFragment, StateStoreViewModel stateStoreViewModel, EditText editText2, Mapper mapper) {
        this.owner = stateStoreViewModel;
        this.editText = editText2;
        this.callback = mapper;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only afterTextChanged reports changes; the other two TextWatcher hooks do nothing.
        TicketAssignContent2 assignmentState = TicketAssignFragment.getAssignmentState(this.owner);
        if (assignmentState != null) {
            FieldConfig fieldConfig = (FieldConfig) this.callback.invoke(assignmentState);
            if (fieldConfig != null) {
                // Null text is forwarded as null, not as an empty string.
                String valueOf = editable != null ? editable.toString() : null;
                // Selection start is the cursor position, or -1 when there is no selection.
                int selectionStart = this.editText.getSelectionStart();
                // Nothing is sent while the assignment state or the mapped config is null.
                fieldConfig.onTextChange.invoke(valueOf, selectionStart);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
