/*
 * A dialog button listener whose id decides what a click does: id 0 dismisses the dialog, and any
 * other id does nothing, leaving the dialog open.
 */
package ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int id;

    public DismissClickListener(int id) {
        this.id = id;
    }

    private final void ignoreClick(DialogInterface dialogInterface, int which) {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.id) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                return;
        }
    }
}
