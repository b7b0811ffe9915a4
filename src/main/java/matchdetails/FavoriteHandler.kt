package matchdetails

import analytics.PreferencesManager
import android.widget.ImageView
import com.galvimex.dradato.models.matches.Match
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The follow button of one match: selected while [matchId] is among the followed matches
 * ("pref_favorite_match_list_id"); a tap follows or unfollows it.
 */
class FavoriteHandler(private val button: ImageView, private val matchId: String) : KoinComponent {

    private val preferences: PreferencesManager by inject()

    fun bind(match: Match) {
        button.isSelected = matchId in preferences.favoriteMatchIds
        button.setOnClickListener {
            val followed = preferences.favoriteMatchIds.toMutableSet()
            if (!followed.remove(matchId)) followed.add(matchId)
            preferences.preferences.edit().putStringSet("pref_favorite_match_list_id", followed).apply()
            bind(match)
        }
    }

    /** Stops listening to taps. */
    fun release() = button.setOnClickListener(null)
}
