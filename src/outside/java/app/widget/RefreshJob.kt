package app.widget

import androidx.datastore.preferences.core.edit
import app.db.schema.LocalStoryRepository
import app.db.schema.PreferenceUpdate

/**
 * kind picks the action: 0 refreshes the repository, 1 only checks the local type, anything else
 * edits analytics settings.
 */
internal class RefreshJob(private val repository: StoryPlayerState, private val kind: Int) {

    suspend operator fun invoke() {
        when (kind) {
            0 -> repository.repository.refresh()
            // Only makes sure the local source is a LocalStoryRepository; nothing else happens here.
            1 -> repository.repository.local as LocalStoryRepository
            else -> {
                repository.analyticsRepository.settings.dataStore.edit(PreferenceUpdate(2, null, 1))
            }
        }
    }
}
