/*
 * Stores a chosen value at a fixed index in the owner's optionFilters, then refreshes the owner.
 */
package app.ui

import com.bumptech.glide.ShoppingProductController

class MapPutAction(private val owner: ShoppingProductController, private val index: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.optionFilters.put(index, value)
        owner.refresh()
    }
}
