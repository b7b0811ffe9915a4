package app.db.schema

import androidx.datastore.preferences.core.MutablePreferences
import app.prefs.StoredPreferenceFlow
import kotlin.coroutines.Continuation

/** A stories DataStore edit that stores [value] as the tracking user id. */
class StringPreferenceEdit(
    private val value: String,
    @Suppress("unused") kind: Int,
    @Suppress("unused") continuation: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[StoredPreferenceFlow.TRACKING_USER_ID] = value
    }
}
