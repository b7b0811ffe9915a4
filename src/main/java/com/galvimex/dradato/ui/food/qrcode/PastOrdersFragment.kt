/*
 * Past-orders screen: supplies PastOrdersPresenter and reports navigation views as not visible.
 */
package com.galvimex.dradato.ui.food.qrcode

class PastOrdersFragment: PaidOrdersFragment() {

    override fun getPresenter(view: PaidOrdersContracts.View): PaidOrdersContracts.Presenter = PastOrdersPresenter(view)

    override fun isVisibleNavigationViews() = false
}
