package analytics

import android.content.SharedPreferences
import androidx.lifecycle.j0_2

class FavoritePlayerListViewModel(
    val repository: PreferencesManager,
    val preferences: SharedPreferences
) : j0_2() {

    val key = "pref_favorite_player_list_id"
    val defaultValue: MutableSet<String> = mutableSetOf()

    val listener = SharedPreferenceChangeListener(this)

    /**
     * Publishes the stored set first, then starts listening. An absent or null set yields an empty
     * one.
     */
    override fun f() {
        val newValue = repository.preferences.getStringSet(key, defaultValue) ?: mutableSetOf()
        k(newValue)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Removes the same listener instance that f registered.
     */
    override fun g() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
