/*
 * A Koin parameter holder seeded with the callback's values. Requests for SavedStateHandle,
 * whether by index or by type, are answered with a handle built from the creation extras. Every
 * other request goes to the superclass.
 */
package viewmodelstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.MutableCreationExtras
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

class ExtrasList(
    callback: (() -> ParametersHolder)?,
    val extras: MutableCreationExtras,
) : ParametersHolder(initialItems(callback)) {

    @Suppress("UNCHECKED_CAST")
    override fun <T> elementAt(stateId: Int, key: KClass<*>): T {
        val fallback = { super.elementAt<T>(stateId, key) }
        return if (key == SavedStateHandle::class) {
            // A new handle is created from the extras on every such request.
            extras.createSavedStateHandle() as T
        } else {
            fallback()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getOrNull(key: KClass<*>): T? {
        val fallback = { super.getOrNull<T>(key) }
        return if (key == SavedStateHandle::class) {
            extras.createSavedStateHandle() as T
        } else {
            fallback()
        }
    }
}

/**
 * Returns an empty list if there is no callback, if the callback returns null, or if the holder's
 * values are null. Otherwise it returns a copy of those values.
 */
private fun initialItems(callback: (() -> ParametersHolder)?): ArrayList<Any?> {
    val cb = callback?.invoke()
    val stateList = cb?.values
    val list = if (callback == null || cb == null || stateList == null) arrayListOf() else ArrayList(stateList)
    return list
}
