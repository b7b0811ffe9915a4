/*
 * Applies the master notifications switch when invoked as a Kotlin Function0. It shows the
 * matching page of contentSwitcher, then writes the same boolean to the master preference and to
 * all seven subscription preferences. Turning notifications on or off therefore resets every
 * individual subscription to match.
 */
package app.notifications.listeners;

import app.ui.binding.NotificationsViewHolder;

import com.galvimex.dradato.ui.notifications.NotificationsActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NotificationsEnableAction implements Function0 {

    public final NotificationsActivity activity;
    public final NotificationsViewHolder views;
    public final boolean enabled;

    public NotificationsEnableAction(NotificationsActivity activity, NotificationsViewHolder views, boolean enabled) {
        this.activity = activity;
        this.views = views;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        final int value = NotificationsActivity.requestCode;
        // Child 1 is shown when enabled and child 0 when not, so the switcher must hold at least
        // two children.
        views.contentSwitcher.setDisplayedChild(enabled ? 1 : 0);

        activity.getPreferencesManager().setBooleanPreference("pref_telnotec_notifications_enabled", enabled);
        // This key and the next two are also flipped one at a time by NotificationToggleListener;
        // these writes overwrite whatever those clicks stored.
        activity.getPreferencesManager().setBooleanPreference("pref_beginning_of_match_subscription", enabled);
        activity.getPreferencesManager().setBooleanPreference("pref_end_of_set_subscription", enabled);
        activity.getPreferencesManager().setBooleanPreference("pref_end_of_match_subscription", enabled);
        activity.getPreferencesManager().setBooleanPreference("pref_program_subscription", enabled);
        activity.getPreferencesManager().setBooleanPreference("pref_news_subscription", enabled);
        activity.getPreferencesManager().setBooleanPreference("pref_favorites_news_subscription", enabled);
        activity.getPreferencesManager().setBooleanPreference("pref_deals_subscription", enabled);

        return Unit.INSTANCE;
    }
}
