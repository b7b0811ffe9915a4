package app.db.schema

import androidx.datastore.preferences.core.MutablePreferences

/** Stores whether the stories' videos play muted, as the viewer last set it. */
internal class StoryRefreshTask(private val local: LocalStoryRepository, private val muted: Boolean) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[local.muteVideoKey] = muted
    }
}
