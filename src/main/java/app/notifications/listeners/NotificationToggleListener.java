/*
 * Handles a click on a notifications-screen control according to the actionId given at
 * construction. Ids 0 to 2 flip a stored subscription preference, 3 opens the players screen, and
 * any other id opens favorites, both through DeepLinkRouter.
 */
package app.notifications.listeners;

import android.view.View;

import com.galvimex.dradato.ui.notifications.NotificationsActivity;

import analytics.DeepLinkRouter;

public final class NotificationToggleListener implements View.OnClickListener {

    /**
     * Fixed per instance, so each control that behaves differently needs its own listener.
     */
    public final int    actionId;
    public final NotificationsActivity activity;

    public NotificationToggleListener(NotificationsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                int requestCode = NotificationsActivity.requestCode;
                // Reads with a default of true, so a key never written before counts as on and the
                // first click stores false; the negated value is then written back under the same
                // key.
                boolean enabled = !activity.getPreferencesManager().getPreferences().getBoolean("pref_beginning_of_match_subscription", true);
                activity.getPreferencesManager().setBooleanPreference("pref_beginning_of_match_subscription", enabled);
                break;
            }
            case 1: {
                int requestCode = NotificationsActivity.requestCode;
                boolean enabled = !activity.getPreferencesManager().getPreferences().getBoolean("pref_end_of_set_subscription", true);
                activity.getPreferencesManager().setBooleanPreference("pref_end_of_set_subscription", enabled);
                break;
            }
            case 2: {
                int requestCode = NotificationsActivity.requestCode;
                boolean enabled = !activity.getPreferencesManager().getPreferences().getBoolean("pref_end_of_match_subscription", true);
                activity.getPreferencesManager().setBooleanPreference("pref_end_of_match_subscription", enabled);
                break;
            }
            case 3: {
                final int requestCode = NotificationsActivity.requestCode;
                DeepLinkRouter.openPlayers(activity, null);
                break;
            }
            default: {
                final int requestCode = NotificationsActivity.requestCode;
                // Any id outside 0 to 3, negative ones included, ends here.
                DeepLinkRouter.INSTANCE.openFavorites(activity);
                break;
            }
        }
    }
}
