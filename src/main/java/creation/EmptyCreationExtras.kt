package creation

import androidx.lifecycle.viewmodel.CreationExtras.Key

/** The extras with no entries: the default start of [MutableCreationExtras]. */
object EmptyCreationExtras : CreationExtras() {
    override fun <T : Any> get(key: Key<T>): T? = null
}
