/*
 * Holds the menus of one basket in a hash set keyed by item id. Adding an item whose id is already
 * present replaces the older entry, and the total is the sum of each item's totalPrice.
 */
package com.galvimex.dradato.models.food

import java.io.Serializable
import java.util.Date

class FoodOrdersBasket : Serializable {
    var basketId: Long? = null
    var date: Date? = null
    /**
     * Gives 0 when no date is set.
     */
    val dateInMillis: Long
        get() = date?.time ?: 0

    private val _orderItems = HashSet<FoodOrderItem>()

    val orderItems: Collection<FoodOrderItem>
        get() = _orderItems

    fun clearItems() {
        _orderItems.clear()
    }

    fun addItem(item: FoodOrderItem) {
        // A HashSet keeps the existing element when an equal one is added, so the old entry is
        // removed first; this lets the edited copy replace it.
        removeItem(item)

        _orderItems.add(item)
    }

    fun removeItem(item: FoodOrderItem) {
        _orderItems.remove(item)
    }

    fun calculatePrice(): Float {
        return orderItems.fold(0f) { acc, item -> acc + item.totalPrice }
    }
}
