/*
 * Defines the contract between the paid-orders screen and its presenter. The view receives either
 * a list of order results or the loading error.
 */
package com.galvimex.dradato.ui.food.qrcode

import com.galvimex.dradato.models.food.FoodOrderResult
import com.galvimex.dradato.models.mvp.BaseRequestPresenter
import com.galvimex.dradato.models.mvp.BaseView

interface PaidOrdersContracts {
    interface View : BaseView<Presenter?> {

        fun showOrders(orders: List<FoodOrderResult>)

        fun showErrorLoadingOrders(throwable: Throwable)
    }
    /**
     * Subclasses inherit the subscribe/unsubscribe request handling from BaseRequestPresenter.
     */
    abstract class Presenter : BaseRequestPresenter()
}
