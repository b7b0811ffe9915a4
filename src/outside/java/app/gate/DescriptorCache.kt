/*
 * Two-level lookup: cache maps a descriptor to an inner map, and getEntry returns that inner map's
 * value for key, or null when the descriptor is absent.
 */
package app.gate

import fl.g_2
import java.util.concurrent.ConcurrentHashMap
import app.json.n_2

class DescriptorCache(t: Int) {

    val cache: ConcurrentHashMap<Any, Any> = when (t) {
        1 -> {
            ConcurrentHashMap(16)
        }
        else -> {
            ConcurrentHashMap()
        }
    }

    fun getEntry(
        descriptor: g_2,
        key: n_2?
    ): Any? {
        val qualifiedKey: Map<*, *> = cache[descriptor] as Map<*, *>?
            ?: return null
        return qualifiedKey[key]
    }
}
