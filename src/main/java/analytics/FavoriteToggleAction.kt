/*
 * Adds or removes one player from the stored favourites, where selected is the state before the
 * tap. Invoke copies the saved id set and tag set, changes them, updates the view's selected
 * state, reports an Add or Remove click, and writes both sets back. If the notification preference
 * is on and TelnoTec consent is given, it then sends the followed-players list as a TelnoTec
 * property. Every collaborator comes from the FavoritePlayerHandler in self.
 */
package analytics

import android.view.View
import app.dispatch.NoWhenBranchException
import app.model5.PlayerInfo2
import com.telnotec.sdk.TelnoTec
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashSet
import java.util.LinkedHashSet

public class FavoriteToggleAction(
  public val self: FavoritePlayerHandler,
  public val selected: Boolean,
  public val player: PlayerInfo2,
  public val view: View,
) : () -> Unit {
  override fun invoke() {
    val handler = this.self
    val tracker = handler.tracker
    val prefs = handler.prefs
    // The sets are copied into new HashSets, so the sets read from preferences are never changed
    // in place; null ids are dropped.
    val ids = HashSet<String>(prefs.preferenceSet.filterNotNull())
    val tags = HashSet<String>(
      prefs.preferences.getStringSet("pref_favorite_player_tag_list", LinkedHashSet<String>())
        ?: LinkedHashSet<String>(),
    )
    if (this.selected) {
      ids.remove(player.id.toString())
      // Tags are stored in upper case, so "abc" and "ABC" count as one entry.
      tags.remove(player.tag.uppercase())
      view.setSelected(false)
      // An already selected player is removed and reported as "Remove"; otherwise it is added and
      // reported as "Add".
      tracker.hitClickWithDefaults(NavigationType.NAVIGATION, player.tag, 1, "Players", "Favorites", "Remove")
    } else {
      ids.add(player.id.toString())
      tags.add(player.tag.uppercase())
      view.setSelected(true)
      tracker.hitClickWithDefaults(NavigationType.NAVIGATION, player.tag, 1, "Players", "Favorites", "Add")
    }
    // Stores the ids through the preference delegate, which writes according to its value type.
    val delegate = prefs.favoritePlayerIds
    val editor = delegate.prefs.edit()
    when (delegate.valueType.ordinal) {
      0 -> editor.putBoolean("pref_favorite_player_list_id", ids as Boolean)
      1 -> editor.putString("pref_favorite_player_list_id", ids as String)
      // ids is a set of strings, so this is the branch whose put type matches it.
      2 -> editor.putStringSet("pref_favorite_player_list_id", ids)
      3 -> editor.putInt("pref_favorite_player_list_id", ids as Int)
      4 -> editor.putLong("pref_favorite_player_list_id", ids as Long)
      5 -> editor.putFloat("pref_favorite_player_list_id", ids as Float)
      else -> throw NoWhenBranchException()
    }
    // Both writes use commit, which is synchronous: the ids are saved before the tags.
    editor.commit()
    prefs.preferences
      .edit()
      .putStringSet("pref_favorite_player_tag_list", tags)
      .commit()
    if (handler.appSettings.preferences.preferences.getBoolean("pref_telnotec_notifications_enabled", false)) {
      val favoritesRepo = handler.favoritesRepo
      if (TelnoTec.getUserConsent()) {
        val properties = JSONObject()
        val array = JSONArray()
        // The array is built from favoritesRepo's preference set, not from the local ids set
        // changed above.
        val iterator = favoritesRepo.preferences.preferenceSet.iterator()
        while (iterator.hasNext()) {
          array.put(iterator.next())
        }
        properties.put("string_followedplayers", array)
        // Nothing is sent when notifications are off or consent is missing, even though the local
        // sets were already saved.
        TelnoTec.putProperties(properties)
      }
    }
  }
}
