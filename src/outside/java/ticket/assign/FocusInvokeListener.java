/*
 * When a view gains focus, looks up the current ticket assignment state, uses the mapper to pick
 * one field's configuration, and runs that field's onFocus action.
 */
package ticket.assign;

import android.view.View;

import app.profile.FieldConfig;
import app.profile.TicketAssignContent2;

import app.functions.Mapper;

import viewmodel.StateStoreViewModel;

public final class FocusInvokeListener implements View.OnFocusChangeListener {
    public final Mapper callback;
    public final StateStoreViewModel owner;

    public FocusInvokeListener(TicketAssignFragment ticketAssignFragment, StateStoreViewModel stateStoreViewModel, Mapper mapper) {
        this.owner = stateStoreViewModel;
        this.callback = mapper;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Losing focus is ignored.
        if (z) {
            TicketAssignContent2 assignmentState = TicketAssignFragment.getAssignmentState(this.owner);
            if (assignmentState != null) {
                FieldConfig fieldConfig = (FieldConfig) this.callback.invoke(assignmentState);
                // A missing state or a null mapped config skips the focus action.
                if (fieldConfig != null) {
                    fieldConfig.onFocus.invoke();
                }
            }
        }
    }
}
