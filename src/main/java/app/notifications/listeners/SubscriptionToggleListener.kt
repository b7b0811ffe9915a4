package app.notifications.listeners

import android.view.KeyEvent
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.galvimex.dradato.ui.notifications.NotificationsActivity

/**
 * For types 0 to 3 the target must be a NotificationsActivity, otherwise a Chip, or the cast
 * throws ClassCastException.
 */
class SubscriptionToggleListener(
    val target: KeyEvent.Callback,
    val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        // Types 0 to 3 store a subscription preference of the activity, any other type forwards to the chip
        when (type) {
            // Each type writes its own key, so the four switches never overwrite each other.
            0 -> (target as NotificationsActivity).notificationSettings.preferences
                .setBooleanPreference("pref_program_subscription", checked)
            1 -> (target as NotificationsActivity).notificationSettings.preferences
                .setBooleanPreference("pref_news_subscription", checked)
            2 -> (target as NotificationsActivity).notificationSettings.preferences
                .setBooleanPreference("pref_favorites_news_subscription", checked)
            3 -> (target as NotificationsActivity).notificationSettings.preferences
                .setBooleanPreference("pref_deals_subscription", checked)
            // Other types were Material's own chip listener, merged here by the build; Chip keeps it.
            else -> target as Chip
        }
    }
}
