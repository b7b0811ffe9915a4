/*
 * Supplies the paid-orders screen with CurrentOrdersPresenter and keeps the navigation views in
 * the list visible.
 */
package com.galvimex.dradato.ui.food.qrcode

class CurrentOrdersFragment : PaidOrdersFragment() {

    override fun getPresenter(view: PaidOrdersContracts.View): PaidOrdersContracts.Presenter {
        return CurrentOrdersPresenter(view)
    }
    override fun isVisibleNavigationViews(): Boolean {
        return true
    }
}
