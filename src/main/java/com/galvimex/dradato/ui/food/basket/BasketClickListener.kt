/*
 * Callbacks for basket UI actions: editing or deleting an order or one of its food items, adding
 * an order, and choosing a date.
 */
package com.galvimex.dradato.ui.food.basket

import com.galvimex.dradato.models.food.FoodOrderItem
import com.galvimex.dradato.models.prismic.food.FoodItem

interface BasketClickListener {

    fun onEditOrderClick(item: FoodOrderItem)

    fun onDeleteOrderClick(item: FoodOrderItem)

    fun onEditOrderItemClick(item: FoodOrderItem, foodExtra: FoodItem)

    fun onDeleteOrderItemClick(item: FoodOrderItem, foodExtra: FoodItem)

    fun onAddNewOrderClick()

    fun onSelectDateClick()
}
