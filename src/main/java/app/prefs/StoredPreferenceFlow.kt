package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stories DataStore read under one of its fixed keys, chosen by [kind]: 1 the user id, 2 the
 * user's storage consent (false while unset), 4 the tracking user id, 5 the stories count (0 while
 * unset).
 */
class StoredPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect {
            collector.emit(
                when (kind) {
                    1 -> it[USER_ID]
                    2 -> it[STORAGE_CONSENT] ?: false
                    4 -> it[TRACKING_USER_ID]
                    else -> it[STORIES_COUNT] ?: 0L
                }
            )
        }

    companion object {
        @JvmField
        val USER_ID = stringPreferencesKey("join_user_id")

        @JvmField
        val STORAGE_CONSENT = booleanPreferencesKey("join_user_storage_consent")

        @JvmField
        val TRACKING_USER_ID = stringPreferencesKey("join_tracking_user_id")

        @JvmField
        val STORIES_COUNT = longPreferencesKey("join_stories_count")
    }
}
