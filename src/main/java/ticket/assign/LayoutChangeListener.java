/*
 * Runs the given SwitchedAction on every layout change of the view it is attached to, ignoring the
 * old and new bounds.
 */
package ticket.assign;

import android.view.View;

import app.toolbar.model.SwitchedAction;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final SwitchedAction action;
    public final int mode;

    public LayoutChangeListener(SwitchedAction switchedAction, int i) {
        this.mode = i;
        this.action = switchedAction;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Both branches invoke the same action, so the mode value has no effect on behaviour.
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
