/*
 * Handles a tap on a player's favourite control by building a FavoriteToggleAction that will do
 * the change. If the notification setting is off and the player is being added, the first such tap
 * shows a dialog that cannot be cancelled, and the toggle is passed to its buttons through
 * AlertAnswerCallback. A stored flag keeps the dialog from being shown again.
 */
package analytics

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.dialogs.AlertAnswerCallback
import app.model5.PlayerInfo2
import com.galvimex.androlandgarros.R
import org.koin.core.component.KoinComponent

public class FavoritePlayerHandler(
  @JvmField public val prefs: PreferencesManager,
  @JvmField public val favoritesRepo: TelnoTecProperties,
  @JvmField public val appSettings: NotificationSettings,
  public val tracker: AnalyticsTracker,
) : KoinComponent {

  public fun onPlayerFavoriteClicked(view: View, player: PlayerInfo2) {
    val isFavorite = player.isFavorite()
    val toggleAction = FavoriteToggleAction(this, isFavorite, player, view)
    // The dialog is only considered when the notification preference is off (false if unset) and
    // the tap is an add; removals always toggle straight away.
    if (!appSettings.preferences.preferences.getBoolean("pref_telnotec_notifications_enabled", false) && !isFavorite) {
      val prefs = this.prefs
      // Asks once about player notifications before the first favorite is added.
      if (prefs.preferences.getBoolean("pref_is_favorite_player_alert_notification_enabled", true)) {
        val context = view.context
        val answerCallback = AlertAnswerCallback(2, toggleAction, this)
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setCancelable(false)
        builder.setTitle(R.string.notifications_alert_players_title)
        builder.setMessage(R.string.notifications_alert_players_message)
        builder.setPositiveButton(
          context.getString(R.string.notifications_alert_players_positive),
          DialogClickListener(this, context, answerCallback, 0),
        )
        builder.setNegativeButton(
          context.getString(R.string.notifications_alert_players_negative),
          com.brightcove.player.controller.ConfirmDialogClickListener(answerCallback, 1),
        )
        builder.create()
        builder.show()
        // The flag is cleared as soon as the dialog is shown, not when it is answered, so later
        // taps skip this branch even if the first dialog is never answered.
        prefs.preferences.edit().putBoolean("pref_is_favorite_player_alert_notification_enabled", false).commit()
        // The toggle is not run here; it is left to the dialog path, which was given toggleAction
        // through AlertAnswerCallback.
        return
      }
    }
    // Reached for removals, when notifications are already enabled, or when the prompt has been
    // shown before.
    toggleAction.invoke()
  }
}
