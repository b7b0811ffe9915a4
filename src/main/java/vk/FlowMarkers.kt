package vk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Leftover of the coroutines library's flow internals that R8 moved here: the markers that the
 * flow operators keep in place of a value (none received yet, finished), and running a block in
 * another context.
 */
object FlowMarkers {
    /** Stands for "no value received yet"; compared by identity. */
    @JvmField
    val NO_VALUE = Any()

    /** Stands for "the upstream has finished"; compared by identity. */
    @JvmField
    val DONE = Any()

    /** Runs [block] with [value] in [context]; [countOrElement] is the caller's thread-context state, kept for its signature. */
    @JvmStatic
    suspend fun <V, T> runInContext(context: CoroutineContext, value: V, countOrElement: Any?, block: suspend (V) -> T): T =
        withContext(context) { block(value) }
}
