package app.db.schema

import androidx.datastore.preferences.core.MutablePreferences
import app.prefs.StoredPreferenceFlow
import kotlin.coroutines.Continuation

/** A stories DataStore edit that stores [value] as the user id (kind 0) or the tracking user id (kind 1). */
class StringPreferenceEdit(
    private val value: String,
    private val kind: Int,
    @Suppress("unused") continuation: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[if (kind == 0) StoredPreferenceFlow.USER_ID else StoredPreferenceFlow.TRACKING_USER_ID] = value
    }
}
