/*
 * Describes one event property by a name, a value and an optional parent prefix. Keys compare by
 * name alone, ignoring case, value and parent, so a hash set keeps at most one key per name.
 */
package analytics2

import java.util.Locale

open class PropertyKey(
    val name: String,
    val value: Any,
    val parent: KeyPrefix? = null
) {

    init {
        // Throws IllegalArgumentException when the name is the wildcard.
        require(name != PropertyName.WILDCARD)
    }

    /**
     * These overloads limit callers to Int, Long, String or Boolean values with no parent.
     */
    constructor(name: String, value: Int) : this(name, value, null)

    constructor(name: String, value: Long) : this(name, value, null)

    constructor(name: String, value: String) : this(name, value, null)

    constructor(name: String, value: Boolean) : this(name, value, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PropertyKey
        if (name.equals(other.name, ignoreCase = true)) return true
        return false
    }

    override fun hashCode(): Int = name.lowercase(Locale.ROOT).hashCode()
}
