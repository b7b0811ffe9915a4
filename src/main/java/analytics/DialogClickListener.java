/*
 * Dialog click handler whose behaviour is picked by mode, with target, data and callback cast to
 * different types per mode. Mode 0 checks two stored notification flags, reports the result to a
 * SwitchLambda, opens the notification settings when either flag is off, then dismisses the
 * dialog. Any other mode treats the clicked index as a position in a list of labels, shows that
 * label on a Button and passes the index on to a MapPutAction.
 */
package analytics;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import app.home2.SwitchLambda;
import app.ui.MapPutAction;

import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Chooses the branch in onClick; what the other three fields must hold depends on it, and a
     * mismatch fails with ClassCastException.
     */
    public final int mode;
    public final Object target;
    public final Object data;
    public final kotlin.jvm.functions.Function1 callback;
    
    public DialogClickListener(final Object target, final Object data, final kotlin.jvm.functions.Function1 callback, final int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // which is the clicked item's index; in the default branch, which 2 shows the third list
        // entry.
        switch (this.mode) {
            default: {
                ((Button)this.target).setText((CharSequence)((List)this.data).get(which));
                ((MapPutAction)this.callback).invoke(which);
                return;
            }
            case 0: {
                // reports whether notifications are on, otherwise opens the notification settings
                final FavoritePlayerHandler favoritePlayerHandler = (FavoritePlayerHandler)this.target;
                final Context context = (Context)this.data;
                final SwitchLambda switchLambda = (SwitchLambda)this.callback;
                final PreferencesManager preferences = favoritePlayerHandler.appSettings.preferences;
                // Both the global and the TelnoTec flags must be true; a missing key counts as
                // false.
                if (preferences.getPreferences().getBoolean("pref_global_notifications_enabled", false) && preferences.getPreferences().getBoolean("pref_telnotec_notifications_enabled", false)) {
                    switchLambda.invoke((Object)true);
                }
                else {
                    switchLambda.invoke((Object)false);
                    final DeepLinkRouter router = DeepLinkRouter.INSTANCE;
                    DeepLinkRouter.openNotifications(context);
                }
                // Only mode 0 dismisses explicitly; the default branch returns without calling
                // dismiss.
                dialogInterface.dismiss();
            }
        }
    }
}
