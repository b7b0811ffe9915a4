/*
 * Click handler that reports a gender choice to the ticket assignment state: mode 0 sends true and
 * any other mode sends false. The state is fetched from the view model on each click, so the
 * listener acts on the state current at that moment.
 */
package ticket.assign;

import android.view.View;

import app.profile.TicketAssignContent2;

import viewmodel.StateStoreViewModel;

public final class FlagClickListener implements View.OnClickListener {
    public final int mode;
    public final StateStoreViewModel owner;

    public FlagClickListener(TicketAssignFragment ticketAssignFragment, StateStoreViewModel stateStoreViewModel, int i) {
        this.mode = i;
        this.owner = stateStoreViewModel;
    }

    @Override
    public final void onClick(View view) {
        StateStoreViewModel stateStoreViewModel = this.owner;
        switch (this.mode) {
            case 0:
                TicketAssignContent2 assignmentState = TicketAssignFragment.getAssignmentState(stateStoreViewModel);
                // When the view model has no assignment state, the click does nothing.
                if (assignmentState != null) {
                    assignmentState.onGenderSelected.invoke(Boolean.TRUE);
                    return;
                }
                return;
            default:
                TicketAssignContent2 assignmentState2 = TicketAssignFragment.getAssignmentState(stateStoreViewModel);
                if (assignmentState2 != null) {
                    assignmentState2.onGenderSelected.invoke(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
