/*
 * Reacts to the global notifications switch by building a NotificationsEnableAction for the new
 * checked state and running it when the stored preference allows, otherwise showing the
 * restriction alert.
 */
package app.notifications.listeners

import analytics.NotificationSettings
import android.widget.CompoundButton
import com.galvimex.dradato.ui.notifications.NotificationsActivity
import app.ui.binding.NotificationsViewHolder

class GlobalNotificationListener(
    val activity: NotificationsActivity,
    val controller: NotificationsViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        with(activity) {
            // Built before the preference check, but invoked only on the path past the early
            // return.
            val action = NotificationsEnableAction(this, controller, checked)
            // Without global notifications enabled, only the restriction alert is shown
            if (!preferencesManager.preferences.getBoolean("pref_global_notifications_enabled", false)) {
                NotificationSettings.showNotificationsRestrictedAlert(this)
                return
            }
            action.invoke()
        }
    }
}
