/*
 * Keeps only paid orders from days before the current one.
 */
package com.galvimex.dradato.ui.food.qrcode

import com.galvimex.dradato.models.food.FoodOrderResultItemImpl
import com.galvimex.dradato.utils.AppUtils

class PastOrdersPresenter(view: PaidOrdersContracts.View) : PaidOrdersPresenter(view) {

    override fun getFilterOrderPredicate(): (order: FoodOrderResultItemImpl) -> Boolean {
        // The comparison is strict, so orders sharing today's day key are left out.
        return { it.timeMidnight < AppUtils.toMidnight(System.currentTimeMillis()) }
    }
}
