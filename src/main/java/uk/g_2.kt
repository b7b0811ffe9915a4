package uk

import app.home.ActionCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class g_2(@JvmField val a: Flow<Any?>, @JvmField val b: (Any?) -> Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Starts from the uninitialized marker until the first value arrives
        val lastValue = Ref.ObjectRef<Any?>().apply {
            element = vk.FlowMarkers.NO_VALUE
        }
        val c = ActionCollector<Any?>(this@g_2, 10, lastValue, collector)
        a.collect(c)
    }
}
