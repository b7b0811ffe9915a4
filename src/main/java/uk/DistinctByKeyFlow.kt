/*
 * Wraps an upstream flow. Each collection creates a fresh last-value holder and routes upstream
 * values through an ActionCollector built from this flow, the holder and the downstream collector.
 */
package uk

import app.home.ActionCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class DistinctByKeyFlow(@JvmField val upstream: Flow<Any?>, @JvmField val keySelector: (Any?) -> Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Starts from the uninitialized marker until the first value arrives
        val lastValue = Ref.ObjectRef<Any?>().apply {
            element = vk.FlowMarkers.NO_VALUE
        }
        // The holder is created per collect call, so separate collections never share a last
        // value.
        val c = ActionCollector<Any?>(this@DistinctByKeyFlow, 10, lastValue, collector)
        upstream.collect(c)
    }
}
