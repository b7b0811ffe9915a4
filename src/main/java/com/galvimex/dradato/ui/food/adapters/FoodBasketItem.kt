/*
 * Basket row wrapping one FoodOrderItem, shown with the menu layout.
 */
package com.galvimex.dradato.ui.food.adapters

import com.galvimex.dradato.models.food.FoodOrderItem

class FoodBasketItem(val foodOrderItem: FoodOrderItem) : BasketItem(ITEM_MENU)
