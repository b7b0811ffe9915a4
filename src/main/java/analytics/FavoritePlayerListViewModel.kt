/*
 * A LiveData of the stored favourite player id set. It loads the set into value when it gains an
 * active observer and keeps listener registered with preferences only while active. Changes made
 * while inactive are picked up by the fresh read on the next onActive.
 */
package analytics

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

class FavoritePlayerListViewModel(
    val repository: PreferencesManager,
    val preferences: SharedPreferences
) : LiveData<Set<String>>() {

    val key = "pref_favorite_player_list_id"
    val defaultValue: MutableSet<String> = mutableSetOf()

    val listener = SharedPreferenceChangeListener(this)

    override fun onActive() {
        // This read goes through repository.preferences while the change handler reads
        // preferences. createFavoritePlayerListViewModel passes the manager's own store for both.
        // A missing key yields the empty default.
        val newValue = repository.preferences.getStringSet(key, defaultValue) ?: mutableSetOf()
        value = newValue
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /** Re-reads the stored set when its key changes. */
    fun onPreferenceChanged(changedKey: String?) {
        if (changedKey == key) value = preferences.getStringSet(key, defaultValue) ?: mutableSetOf()
    }

    /**
     * Removes the same listener instance that onActive registered.
     */
    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
