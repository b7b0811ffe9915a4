package app.db.schema

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stories DataStore read for one interaction key, each Preferences turned into one value by PreferenceFlowCollector's [kind]. */
class KeyedPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(PreferenceFlowCollector(collector, key, kind))
}
