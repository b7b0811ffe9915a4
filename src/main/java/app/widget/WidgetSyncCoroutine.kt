/*
 * Edits the local repository's preferences DataStore with a StoryRefreshTask built from that
 * repository and the force flag.
 */
package app.widget

import app.db.schema.LocalStoryRepository
import app.db.schema.StoryRefreshTask
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

internal class WidgetSyncCoroutine(
    private val state: StoryPlayerState,
    private val force: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val local = state.repository.local as LocalStoryRepository
        // DataStore applies the edit atomically; if the task throws, none of its changes are
        // saved.
        local.dataStore.edit(StoryRefreshTask(local, force))
    }
}
