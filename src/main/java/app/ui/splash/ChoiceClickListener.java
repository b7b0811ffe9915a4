/*
 * Dialog button listener that sends a fixed boolean to a SwitchFunction. The type chosen at
 * construction decides the value, and the clicked button index is ignored.
 */
package app.ui.splash;

import android.content.DialogInterface;

import app.callbacks3.SwitchFunction;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final SwitchFunction callback;

    public ChoiceClickListener(SwitchFunction switchFunction, int i) {
        this.type = i;
        this.callback = switchFunction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        SwitchFunction switchFunction = this.callback;
        // Type 0 sends TRUE. Any other type, for example 1 or -1, sends FALSE.
        switch (i2) {
            case 0:
                switchFunction.invoke(Boolean.TRUE);
                return;
            default:
                switchFunction.invoke(Boolean.FALSE);
                return;
        }
    }
}
