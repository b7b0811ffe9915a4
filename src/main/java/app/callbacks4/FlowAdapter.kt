/*
 * Wraps one source object in a Flow and picks how to run it from kind each time collect is called.
 * Kinds 0 and 1 collect a source flow through a ConsentTrackingCollector built with 8 or 9. Kind 2
 * is the secondary constructor's default and runs a suspend block on a SafeCollector. Any other
 * kind runs a StateMachineLambda inside a coroutineScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks4

import app.core.ConsentTrackingCollector
import app.core.StateMachineLambda
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class FlowAdapter(private val source: Any, private val kind: Int) : Flow<Any?> {
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 2)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<Any?>).collect(ConsentTrackingCollector(collector, 8))
            1 -> (source as Flow<Any?>).collect(ConsentTrackingCollector(collector, 9))
            2 -> {
                // Runs the block against a collector bound to the current context
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // This sits in finally so the intercepted continuation is released even when
                    // the block throws.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> coroutineScope { StateMachineLambda(source, collector, null, 20).invoke(this) }
        }
    }
}
