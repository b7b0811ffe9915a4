package app.anr2

/** Where a load reads its data: the network, the cache, or both in a given order. */
enum class CachePolicy {
    NETWORK_ONLY,
    CACHE_ONLY,
    CACHE_AND_NETWORK,
    CACHE_FIRST,
    NETWORK_FIRST
}
