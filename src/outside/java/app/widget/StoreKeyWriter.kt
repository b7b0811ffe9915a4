/*
 * Works on a preference entry keyed by the trigger's id and last publish date. Kind 0 returns the
 * first KeyedPreferenceFlow value, and any other kind applies a KeyedPreferenceUpdate edit and
 * returns Unit.
 */
package app.widget

import androidx.datastore.preferences.core.edit
import app.model2.TriggerValue
import app.db.schema.KeyedPreferenceFlow
import app.db.schema.KeyedPreferenceUpdate
import app.db.schema.LocalStoryRepository
import kotlinx.coroutines.flow.first

internal class StoreKeyWriter(private val kind: Int, private val config: TriggerValue, private val repository: StoryPlayerState) {

    suspend operator fun invoke(): Any? {
        // For example, id abc with lastPublishDate 5 gives the key abc_5.
        val writeKey = "${config.id}_${config.lastPublishDate}"
        val local = repository.repository.local as LocalStoryRepository
        return when (kind) {
            0 -> KeyedPreferenceFlow(local.dataStore.data, local, writeKey, 0).first()
            else -> {
                local.dataStore.edit(KeyedPreferenceUpdate(local, writeKey, null, 0))
                Unit
            }
        }
    }
}
