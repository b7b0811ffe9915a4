package app.core

import android.content.SharedPreferences
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.channels.SendChannel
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
                val output = second as SendChannel<Any?>
                // Other keys, including a null key, are ignored.
                if (key == "pref_favorite_player_list_id") {
                    output.trySend(prefs.readFavoritePlayerList())
                }
            }
            else -> {
                val obs = first as SharedPreferencesObservable
                val emitter = second as ObservableEmitter<Boolean>
                // Nothing is emitted once the emitter is disposed; the value is re-read from
                // preferences, falling back to obs.defaultValue.
                if (key == obs.key && !emitter.isDisposed) {
                    emitter.onNext(obs.preferences.getBoolean(key, obs.defaultValue))
                }
            }
        }
    }
}
