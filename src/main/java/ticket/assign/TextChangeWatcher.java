package ticket.assign;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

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
        // Null text is forwarded as null, not as an empty string.
        String valueOf = editable != null ? editable.toString() : null;
        // The callback maps the text to the field's action, which the current state's field carries
        // out; nothing is sent while the list state is shown.
        TicketAssignUIActionKt.invoke(this.owner, (TicketAssignUIAction) this.callback.invoke(valueOf));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
