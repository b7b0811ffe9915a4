package app.core

import android.content.SharedPreferences
import app.compat.ObjectWrapper

/** Typed access to the favourite player list id preference. */
internal class FavoritePlayerPrefs(
    val prefs: SharedPreferences,
    val valueType: ValueType
) {
    val valueDelegate = ObjectWrapper(this)

    /**
     * Reads the favourite player list id as a typed value, or an empty set when it is absent.
     * Each typed getter uses a default of its own type.
     */
    @Suppress("UNCHECKED_CAST")
    fun readFavoritePlayerList(): Any? {
        val defaultValue: Any = emptySet<String>()
        // An absent key returns the empty set before the type switch, so no typed getter runs for
        // a missing key.
        if (!prefs.contains("pref_favorite_player_list_id")) return defaultValue
        // The when is exhaustive over ValueType with no else, so a new ValueType needs a branch
        // here to compile.
        return when (valueType) {
            ValueType.Boolean -> prefs.getBoolean("pref_favorite_player_list_id", false)
            ValueType.String -> prefs.getString("pref_favorite_player_list_id", null)
            ValueType.StringSet -> prefs.getStringSet("pref_favorite_player_list_id", defaultValue as Set<String>)
            ValueType.Int -> prefs.getInt("pref_favorite_player_list_id", 0)
            ValueType.Long -> prefs.getLong("pref_favorite_player_list_id", 0L)
            ValueType.Float -> prefs.getFloat("pref_favorite_player_list_id", 0f)
        }
    }

    /** The stored favourite player ids now. */
    fun currentValue(): Any? = readFavoritePlayerList()

    val sharedPreferences: SharedPreferences get() = prefs
}
