/*
 * Declares the navigation callbacks a food-ordering host provides, so screens can request the
 * start, map, menu, basket, extras, payment and order pages, or an auth error, without knowing the
 * host.
 */
package com.galvimex.dradato.ui.food

import com.galvimex.dradato.models.food.FoodOrderItem

interface FoodOrderListener {

    fun openStartPage(afterCancel: Boolean)

    fun openMapPage()

    fun openPastOrdersScreen()

    fun openCurrentPaidOrders()

    fun openMenuList()

    fun openBasket()

    fun openMenuType(menuId: String)

    fun openMenu(foodOrderItem: FoodOrderItem)

    fun openExtras(foodOrderItem: FoodOrderItem)

    fun openPaymentPage()

    fun openContinuationOrder(foodOrderItem: FoodOrderItem, basketId: String)

    fun showAuthError(callback: (() -> Unit)? = null)
}
