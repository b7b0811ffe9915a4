package app.db.schema

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation

/** A stories DataStore edit of a date under [key]: kind 0 stamps the current time, any other kind removes it. */
class PreferenceKeyEdit(
    private val key: Preferences.Key<Long>,
    @Suppress("unused") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        if (kind == 0) preferences[key] = System.currentTimeMillis() else preferences.remove(key)
    }
}
