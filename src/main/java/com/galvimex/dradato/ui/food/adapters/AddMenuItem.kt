/*
 * Basket row that carries only the add-menu view type and no data.
 */
package com.galvimex.dradato.ui.food.adapters

class AddMenuItem : BasketItem(ITEM_ADD_MENU)
