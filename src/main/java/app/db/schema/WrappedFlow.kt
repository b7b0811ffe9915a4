/*
 * Wraps an upstream flow so that each collection installs a StatefulCollector of the matching kind
 * around the downstream collector. For kind 4 it instead runs a start action, then hands the same
 * collector to another flow. Nothing runs until collect is called, and every collection creates a
 * new StatefulCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.db.schema

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/** Flow whose collection is selected by [kind]. */
class WrappedFlow private constructor(val kind: Int, val upstream: Any?, val transform: Any?) : Flow<Any?> {

    /**
     * The kind comes last here; kinds 0 to 3 map to collector kinds 0, 3, 4 and 5, and any other
     * value maps to collector kind 9.
     */
    constructor(upstream: Flow<*>, transform: Any?, kind: Int) : this(kind, upstream, transform)

    constructor(action: suspend FlowCollector<Any?>.() -> Unit, flow: Flow<Any?>) : this(4, action, flow)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (upstream as Flow<*>).collect(StatefulCollector(0, collector, transform))
            }
            1 -> {
                (upstream as Flow<*>).collect(StatefulCollector(3, collector, transform))
            }
            2 -> {
                (upstream as Flow<*>).collect(StatefulCollector(4, collector, transform))
            }
            3 -> {
                (upstream as Flow<*>).collect(StatefulCollector(5, collector, transform))
            }
            4 -> {
                // Runs the start action on a safe collector, then collects the flow
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (upstream as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } catch (th: Throwable) {
                    // Intercepted state is released on both the failure and success paths before
                    // the error is rethrown or the second flow is collected with the original
                    // collector.
                    safeCollector.releaseIntercepted()
                    throw th
                }
                safeCollector.releaseIntercepted()
                (transform as Flow<*>).collect(collector)
            }
            else -> {
                (upstream as Flow<*>).collect(StatefulCollector(9, collector, transform))
            }
        }
    }
}
