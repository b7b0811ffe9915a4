package viewmodelstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.MutableCreationExtras
import rj.CollectionUtils
import kotlin.reflect.KClass

/**
 * SavedStateHandle lookups are answered from the creation extras, never from the stored items.
 */
class ExtrasList(
    callback: (() -> StateList)?,
    val extras: MutableCreationExtras,
) : StateList(2, initialItems(callback)) {

    override fun get(stateId: Int, key: KClass<*>): Any? {
        val fallback = { super.get(stateId, key) }
        return if (key == SavedStateHandle::class) {
            extras.createSavedStateHandle()
        } else {
            fallback()
        }
    }

    override fun get(key: KClass<*>): Any? {
        val fallback = { super.get(key) }
        return if (key == SavedStateHandle::class) {
            extras.createSavedStateHandle()
        } else {
            fallback()
        }
    }
}

/**
 * Copies the callback's items. The list is empty when the callback, its result or its items are
 * null.
 */
private fun initialItems(callback: (() -> StateList)?): ArrayList<Any?> {
    val cb = callback?.invoke()
    val stateList = cb?.items
    val list = if (callback == null || cb == null || stateList == null) arrayListOf() else CollectionUtils.toArrayList(stateList)
    return list
}
