package app.db.schema

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores [userId] as the stories user id (read back by getUserId) in [repository]'s DataStore. */
class WriteCachedUserId(
    private val repository: LocalStoryRepository,
    private val userId: String,
    @Suppress("unused") continuation: Continuation<*>?,
    @Suppress("unused") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.dataStore.edit { it[repository.teamIdKey] = userId }
    }
}
