/*
 * Base of basket rows; each subclass passes one view-type code that the basket adapter dispatches
 * on.
 */
package com.galvimex.dradato.ui.food.adapters

abstract class BasketItem(val type: Int) {

    companion object {
        const val ITEM_TITLE = 1
        const val ITEM_MENU = 2
        const val ITEM_ADD_MENU = 3
        const val ITEM_SELECT_DATE = 4
    }
}
