/*
 * Pairs a loaded value with whether it came from the cache.
 */
package app.anr2

data class ResponseWrapper(
    val isCache: Boolean,
    val data: Any?
)
