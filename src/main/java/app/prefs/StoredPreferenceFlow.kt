package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stories DataStore read under one of its fixed keys, chosen by [kind]: 1 the user's tracking
 * consent status ("opt-out" once refused), 2 whether storage is consented (true while unset), 4 the
 * tracking user id, 5 the stories count (0 while unset).
 */
class StoredPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect {
            collector.emit(
                when (kind) {
                    1 -> it[CONSENT_STATUS]
                    2 -> it[STORAGE_CONSENT] ?: true
                    4 -> it[TRACKING_USER_ID]
                    else -> it[STORIES_COUNT] ?: 0L
                }
            )
        }

    companion object {
        @JvmField
        val CONSENT_STATUS = stringPreferencesKey("join_tracking_consent_user_status")

        @JvmField
        val STORAGE_CONSENT = booleanPreferencesKey("join_tracking_force_consent_user_status")

        @JvmField
        val TRACKING_USER_ID = stringPreferencesKey("join_tracking_user_id")

        @JvmField
        val STORIES_COUNT = longPreferencesKey("join_stories_count")
    }
}
