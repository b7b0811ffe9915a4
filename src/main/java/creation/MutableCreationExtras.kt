/*
 * Copies the given extras' entries, none by default, into its own map at construction. Lookups
 * cast the stored value unchecked.
 */
package creation

import androidx.lifecycle.viewmodel.CreationExtras.Key

class MutableCreationExtras(initialExtras: CreationExtras = EmptyCreationExtras) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    override operator fun <T : Any> get(key: Key<T>): T? {
        return extras[key] as T?
    }
}
