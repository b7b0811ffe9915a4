/*
 * Keeps the global notification flag, the TelnoTec flag and seven subscription flags consistent in
 * PreferencesManager. setGlobalNotificationsEnabled acts only when the stored global flag differs
 * from the request. It writes that flag, then calls applySubscriptionPreferences, which copies the
 * value to every flag while global is on, or forces them all off while it is off. A
 * disabled-by-system marker records whether TelnoTec was on before a global switch-off. A static
 * helper shows a non-cancelable alert whose OK button is handled by a ConfirmDialogClickListener.
 */
package analytics;

import android.content.Context;

import com.galvimex.androlandgarros.R;

public final class NotificationSettings
{
    public final Context context;
    public final PreferencesManager preferences;
    public final io.reactivex.disposables.CompositeDisposable subscriptionHelper;
    
    public NotificationSettings(final Context context, final PreferencesManager preferences) {
        this.context = context;
        this.preferences = preferences;
        this.subscriptionHelper = new io.reactivex.disposables.CompositeDisposable();
    }
    
    /**
     * Builds and shows the alert at once; with setCancelable(false) only the buttons close it, and
     * Cancel has no listener, so it just dismisses.
     */
    public static void showNotificationsRestrictedAlert(final Context context) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setCancelable(false);
        builder.setMessage((CharSequence)context.getString(R.string.notifications_restricted_alert_message));
        builder.setPositiveButton(R.string.common_button_ok, new com.brightcove.player.controller.ConfirmDialogClickListener(context, 3)).setNegativeButton(R.string.alert_button_cancel, null).show();
    }
    
    public final void setGlobalNotificationsEnabled(final boolean enabled) {
        final PreferencesManager preferences = this.preferences;
        // A missing key reads as false, so on a fresh install enabling proceeds and disabling does
        // nothing; repeated equal calls write nothing.
        if (preferences.getPreferences().getBoolean("pref_global_notifications_enabled", false) != enabled) {
            // Must be written before applySubscriptionPreferences, which branches on the stored
            // global flag rather than on its argument.
            preferences.setBooleanPreference("pref_global_notifications_enabled", enabled);
            final boolean telnotecWasEnabled = preferences.getPreferences().getBoolean("pref_telnotec_notifications_enabled", false);
            // When re-enabling, this already sets TelnoTec and every subscription true, so the
            // marker branch below only clears the marker.
            this.applySubscriptionPreferences(enabled);
            if (enabled) {
                // On re-enable, this clears the disabled-by-system marker and sets TelnoTec on,
                // but only if the marker was set.
                if (preferences.getPreferences().getBoolean("pref_telnotec_notifications_disabled_by_system", false)) {
                    // !enabled is false here, so this writes false to the marker.
                    preferences.setBooleanPreference("pref_telnotec_notifications_disabled_by_system", !enabled);
                    preferences.setBooleanPreference("pref_telnotec_notifications_enabled", enabled);
                }
            }
            else {
                // The TelnoTec flag was read before applySubscriptionPreferences wrote it.
                preferences.setBooleanPreference("pref_telnotec_notifications_disabled_by_system", telnotecWasEnabled);
                preferences.setBooleanPreference("pref_telnotec_notifications_enabled", enabled);
            }
        }
    }
    
    /**
     * Branches on the stored global flag, not on enabled: if global is off, everything is forced
     * false and the marker set, even when enabled is true.
     */
    public final void applySubscriptionPreferences(final boolean enabled) {
        final PreferencesManager preferences = this.preferences;
        if (preferences.getPreferences().getBoolean("pref_global_notifications_enabled", false)) {
            // Global on: TelnoTec and all seven subscription flags take the value of enabled.
            preferences.setBooleanPreference("pref_telnotec_notifications_enabled", enabled);
            preferences.setBooleanPreference("pref_beginning_of_match_subscription", enabled);
            preferences.setBooleanPreference("pref_end_of_set_subscription", enabled);
            preferences.setBooleanPreference("pref_end_of_match_subscription", enabled);
            preferences.setBooleanPreference("pref_program_subscription", enabled);
            preferences.setBooleanPreference("pref_news_subscription", enabled);
            preferences.setBooleanPreference("pref_favorites_news_subscription", enabled);
            preferences.setBooleanPreference("pref_deals_subscription", enabled);
        }
        else {
            // With the global flag off, TelnoTec is marked as disabled by the system and every
            // subscription below is switched off.
            preferences.setBooleanPreference("pref_telnotec_notifications_disabled_by_system", true);
            preferences.setBooleanPreference("pref_telnotec_notifications_enabled", false);
            preferences.setBooleanPreference("pref_beginning_of_match_subscription", false);
            preferences.setBooleanPreference("pref_end_of_set_subscription", false);
            preferences.setBooleanPreference("pref_end_of_match_subscription", false);
            preferences.setBooleanPreference("pref_program_subscription", false);
            preferences.setBooleanPreference("pref_news_subscription", false);
            preferences.setBooleanPreference("pref_favorites_news_subscription", false);
            preferences.setBooleanPreference("pref_deals_subscription", false);
        }
    }
}
