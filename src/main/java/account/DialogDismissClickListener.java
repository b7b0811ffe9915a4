/*
 * Click handler for the account-removal confirmation dialog: it dismisses the dialog, then runs
 * the dialog's deferred action if one is set. The id chooses a switch branch, but both branches
 * run the same steps, so every id gives the same result.
 */
package account;

import android.view.View;

import app.auth.DeferredAction;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int id;
    public final ConfirmRemoveAccountDialog dialog;

    public DialogDismissClickListener(ConfirmRemoveAccountDialog confirmRemoveAccountDialog, int id) {
        this.id = id;
        this.dialog = confirmRemoveAccountDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                ConfirmRemoveAccountDialog confirmRemoveAccountDialog = this.dialog;
                // The dialog is dismissed before the deferred action runs; when the action is
                // null, the click is just a dismiss.
                confirmRemoveAccountDialog.dismiss();
                DeferredAction deferredAction = confirmRemoveAccountDialog.deferredAction;
                if (deferredAction != null) {
                    deferredAction.invoke();
                }
                return;
            }
            default: {
                ConfirmRemoveAccountDialog confirmRemoveAccountDialog = this.dialog;
                confirmRemoveAccountDialog.dismiss();
                DeferredAction deferredAction = confirmRemoveAccountDialog.deferredAction;
                if (deferredAction != null) {
                    deferredAction.invoke();
                }
                return;
            }
        }
    }
}
