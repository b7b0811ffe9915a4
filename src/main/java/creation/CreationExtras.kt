/*
 * Keeps view-model creation extras in an insertion-ordered map. Equality, hash code and text all
 * come from that map, so instances of any two subclasses with equal entries compare equal.
 */
package creation

import androidx.lifecycle.viewmodel.CreationExtras.Key

abstract class CreationExtras {
    val extras: LinkedHashMap<Key<*>, Any?> = LinkedHashMap()

    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"

    abstract operator fun <T : Any> get(key: Key<T>): T?
}
