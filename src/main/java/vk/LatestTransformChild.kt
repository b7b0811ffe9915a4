package vk

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Leftover of the coroutines library's flow internals that R8 moved here: the child block a
 * latest-value flow launches for one [value], running its transform into [collector].
 * [continuation] is the compiler's slot of a suspend lambda, unused.
 */
class LatestTransformChild(
    private val flow: LatestTransform,
    private val collector: FlowCollector<Any?>,
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flow.transform(collector, value)
}
