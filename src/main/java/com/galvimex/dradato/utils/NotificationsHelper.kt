/*
 * Keeps notification-related boolean preferences in step with the system notification setting and
 * with user toggles. `init` seeds the tournament-type default and starts a two-second poll that
 * mirrors the system state into the global flag. When the system turns notifications off, the poll
 * records which of the TelnoTec and agenda flags were on and clears them. When the system turns
 * them back on, it restores those flags. The remaining methods read or flip single flags, or send
 * the user to the notifications screen or the app settings. All shared state lives in
 * PreferenceUtils keys.
 */
package com.galvimex.dradato.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.notifications.NotificationsActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
object NotificationsHelper {

    /**
     * Holds the interval subscription started by `init`, and each call to `init` adds another
     * poll.
     */
    private val disposables = CompositeDisposable()

    fun init(context: Context) {
        // Seeds the default only once, so a stored value is never overwritten here: a fresh
        // install gets `true` and an existing install gets `false`.
        if (!PreferenceUtils.hasKey("pref_expert_subscription")) {
            if (AppUtils.isFreshInstall(context)) {
                PreferenceUtils.setBoolean("pref_expert_subscription", true)
            } else {
                PreferenceUtils.setBoolean("pref_expert_subscription", false)
            }
        }
        // Stores the flag at once, so it is correct before the first poll tick two seconds later.
        val isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        PreferenceUtils.setBoolean("pref_global_notifications_enabled", isEnabled)
        // The interval ticks on RxJava's computation scheduler, while the preference updates run
        // on the main thread.
        disposables.add(
            Observable.interval(2L, TimeUnit.SECONDS)
                .map { NotificationManagerCompat.from(context).areNotificationsEnabled() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Acts only on a change, so repeated ticks with the same value leave the user
                    // flags alone.
                    if (PreferenceUtils.getBoolean("pref_global_notifications_enabled") != it) {
                        PreferenceUtils.setBoolean("pref_global_notifications_enabled", it)
                        if (it) {
                            // On re-enable, only flags that the system switched off are restored.
                            // For example, if TelnoTec was on when the system disabled
                            // notifications, `disabled_by_system` became `true`; it is now cleared
                            // and TelnoTec is set back to `true`.
                            if (PreferenceUtils.getBoolean("pref_telnotec_notifications_disabled_by_system")) {
                                PreferenceUtils.setBoolean("pref_telnotec_notifications_disabled_by_system", !it)
                                PreferenceUtils.setBoolean("pref_telnotec_notifications_enabled", it)
                            }
                            if (PreferenceUtils.getBoolean("pref_agenda_subscription_disabled_by_system")) {
                                PreferenceUtils.setBoolean("pref_agenda_subscription_disabled_by_system", !it)
                                PreferenceUtils.setBoolean("pref_agenda_subscription", it)
                            }
                        } else {
                            // Records whether each user flag was on before forcing it off, which
                            // tells the restore branch what to turn back on.
                            PreferenceUtils.setBoolean(
                                    "pref_telnotec_notifications_disabled_by_system",
                                    PreferenceUtils.getBoolean("pref_telnotec_notifications_enabled")
                            )
                            PreferenceUtils.setBoolean("pref_telnotec_notifications_enabled", it)
                            PreferenceUtils.setBoolean(
                                    "pref_agenda_subscription_disabled_by_system",
                                    PreferenceUtils.getBoolean("pref_agenda_subscription")
                            )
                            PreferenceUtils.setBoolean("pref_agenda_subscription", it)
                        }
                    }
                }
        )
    }

    /**
     * While the system allows notifications, both the TelnoTec and agenda flags take `enabled`.
     * Otherwise both stay off whatever `enabled` is, and they are marked as disabled by the
     * system, so the poll turns them on when the system re-enables notifications.
     */
    fun userEnableNotifications(enabled: Boolean) {
        if (PreferenceUtils.getBoolean("pref_global_notifications_enabled")) {
            PreferenceUtils.setBoolean("pref_telnotec_notifications_enabled", enabled)
            PreferenceUtils.setBoolean("pref_agenda_subscription", enabled)
        } else {
            PreferenceUtils.setBoolean("pref_telnotec_notifications_disabled_by_system", true)
            PreferenceUtils.setBoolean("pref_telnotec_notifications_enabled", false)
            PreferenceUtils.setBoolean("pref_agenda_subscription_disabled_by_system", true)
            PreferenceUtils.setBoolean("pref_agenda_subscription", false)
        }
    }

    fun isUserNotificationsEnabled() = PreferenceUtils.getBoolean("pref_telnotec_notifications_enabled")
    /**
     * Toggles the TelnoTec flag without consulting the system flag.
     */
    fun userChangeTelnoTecNotifications() {
        PreferenceUtils.setBoolean(
                "pref_telnotec_notifications_enabled",
                !PreferenceUtils.getBoolean("pref_telnotec_notifications_enabled")
        )
    }

    fun changeTournamentTypeSubscription(expert: Boolean) = PreferenceUtils.setBoolean(
            "pref_expert_subscription",
            expert
    )

    /**
     * Toggles the agenda flag without consulting the system flag.
     */
    fun changeAgendaNotifications() =
            PreferenceUtils.setBoolean("pref_agenda_subscription", !PreferenceUtils.getBoolean("pref_agenda_subscription"))

    /**
     * Agenda subscription is not checked here. Only the system flag and the TelnoTec flag gate
     * `function`.
     */
    fun doWithNotificationsRedirect(context: Context, function: () -> Unit) {
        // Needs both the global flag and the TelnoTec flag to be `true`; otherwise it starts the
        // activity from `NotificationsActivity.getLaunchIntent` instead of running `function`.
        if (PreferenceUtils.getBoolean("pref_global_notifications_enabled") &&
                isUserNotificationsEnabled()
        ) {
            function()
        } else {
            context.startActivity(NotificationsActivity.getLaunchIntent(context))
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through a button. OK opens the app's
     * notification settings only on API 26 and above; on older versions it just closes the dialog.
     */
    @SuppressLint("InlinedApi")
    fun showNotificationRestrictionAlertDialog(context: Context) {
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setCancelable(false)
                .setMessage(context.getString(R.string.notifications_restricted_alert_message))
                .setPositiveButton(R.string.common_button_ok) { _, _ ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Open notification settings screen
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        // `FLAG_ACTIVITY_NEW_TASK` lets the start succeed when `context` is not an
                        // Activity.
                        context.startActivity(intent)
                    }
                }
                .setNegativeButton(R.string.alert_button_cancel, null)
                .show()
    }
}
