package app.core

import android.content.SharedPreferences
import analytics.SharedPreferencesObservable

/**
 * Preference listener: [branch] 0 pushes the favourite player list value when its key changes,
 * otherwise forwards boolean changes for [SharedPreferencesObservable.key].
 */
internal class PrefChangeListener(
    private val branch: Int,
    private val first: Any?,
    private val second: Any?
) : android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    @Suppress("UNCHECKED_CAST")
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (branch) {
            0 -> {
                val prefs = first as FavoritePlayerPrefs
                val output = second as uk.r0_2<Any?>
                // Other keys, including a null key, are ignored.
                if (key == "pref_favorite_player_list_id") {
                    output.f(prefs.readFavoritePlayerList())
                }
            }
            else -> {
                val obs = first as SharedPreferencesObservable
                val emitter = second as aj.j_2<Boolean?>
                // Nothing is emitted once emitter.a() is true; the value is re-read from
                // preferences, falling back to obs.defaultValue.
                if (key == obs.key && !emitter.a()) {
                    emitter.onNext(obs.preferences.getBoolean(key, obs.defaultValue))
                }
            }
        }
    }
}
