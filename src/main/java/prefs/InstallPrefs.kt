package prefs

import android.content.SharedPreferences

/** The install id and the time it was created, kept in [preferences]. */
class InstallPrefs(private val preferences: SharedPreferences) {

    var installId: String?
        get() = preferences.getString("install_id", null)
        set(value) = preferences.edit().putString("install_id", value).apply()

    val installIdCreatedAt: Long
        get() = preferences.getLong("install_id_created_at", 0L)

    fun updateCreatedAt(time: Long) = preferences.edit().putLong("install_id_created_at", time).apply()
}
