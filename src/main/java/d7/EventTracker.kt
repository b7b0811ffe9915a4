package d7

import kotlinx.coroutines.CancellationException

/**
 * A remote read that a cached source runs when it goes to the network: [block] is the suspending
 * request, called once per run; [cache] reads the stored copy, where the read has one.
 */
class EventTracker(val block: suspend () -> Any?, private val cache: (suspend () -> Any?)? = null) {

    /**
     * The stored copy; a read with no cache throws, so that the cache policies go to the network. It throws a
     * cancellation, which ends only the cache read's own coroutine and not the scope that reads cache and network
     * side by side.
     */
    suspend fun fetchCached(): Any? = (cache ?: throw CancellationException("No cached copy for this read")).invoke()
}
