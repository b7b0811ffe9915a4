package app.db.schema

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stories DataStore read under one of [repository]'s keys, chosen by KeyReadingCollector's [mode]. */
class RepositoryPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val repository: LocalStoryRepository,
    private val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(KeyReadingCollector(collector, repository, mode))
}
