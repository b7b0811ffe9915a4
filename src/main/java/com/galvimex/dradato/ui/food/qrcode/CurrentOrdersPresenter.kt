/*
 * Narrows the inherited paid-orders presenter through a filter predicate on each order's
 * timeMidnight.
 */
package com.galvimex.dradato.ui.food.qrcode

import com.galvimex.dradato.models.food.FoodOrderResultItemImpl
import com.galvimex.dradato.utils.AppUtils

class CurrentOrdersPresenter(view: PaidOrdersContracts.View) : PaidOrdersPresenter(view) {

    override fun getFilterOrderPredicate(): (FoodOrderResultItemImpl) -> Boolean {
        // Keeps an order only when its timeMidnight is not earlier than what AppUtils.toMidnight
        // returns for the current time.
        return { it.timeMidnight >= AppUtils.toMidnight(System.currentTimeMillis()) }
    }

}
