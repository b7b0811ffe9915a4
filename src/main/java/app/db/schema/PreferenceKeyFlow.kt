package app.db.schema

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stories DataStore read under one typed [key]: null while nothing is stored there. */
class PreferenceKeyFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<*>,
    @Suppress("unused") private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect { collector.emit(it[key]) }
}
