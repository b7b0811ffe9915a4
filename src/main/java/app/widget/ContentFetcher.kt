/*
 * Reads one stored value for key from the local story repository. For kind 0, 1 or 2 it takes the
 * first emission of a PreferenceValueFlow in that mode, and for any other kind it calls
 * readKeyedPreference.
 */
package app.widget

import app.db.schema.LocalStoryRepository
import app.db.schema.PreferenceValueFlow
import kotlinx.coroutines.flow.first

internal class ContentFetcher(
    private val kind: Int,
    private val repository: StoryPlayerState,
    private val key: String
) {

    suspend operator fun invoke(): Any? {
        // The cast throws ClassCastException if the local source is not a LocalStoryRepository.
        val local = repository.repository.local as LocalStoryRepository
        return when (kind) {
            0 -> PreferenceValueFlow(local.dataStore.data, key, 0).first()
            1 -> PreferenceValueFlow(local.dataStore.data, key, 1).first()
            2 -> PreferenceValueFlow(local.dataStore.data, key, 2).first()
            else -> local.readKeyedPreference(key)
        }
    }
}
