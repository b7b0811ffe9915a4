/*
 * Loads paid food vouchers together with menus, turns each voucher into a titled order with its
 * resolved products, and hands day groups to the view. subscribe starts the load with the
 * predicate a subclass supplies through getFilterOrderPredicate, so subclasses decide which orders
 * are kept. Both requests are combined with zip, so the view receives either one full list or one
 * error.
 */
package com.galvimex.dradato.ui.food.qrcode

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.food.FoodOrderResultImpl
import com.galvimex.dradato.models.food.FoodOrderResultItemImpl
import com.galvimex.dradato.models.tickets.Voucher
import com.galvimex.dradato.utils.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles

abstract class PaidOrdersPresenter(private val view: PaidOrdersContracts.View) : PaidOrdersContracts.Presenter() {

    override fun subscribe() {
        loadOrders(getFilterOrderPredicate())
    }

    private fun loadOrders(filterOrderPredicate: (FoodOrderResultItemImpl) -> Boolean) {
        // If either request fails, zip skips the combiner and the error goes to
        // showErrorLoadingOrders.
        val source = Singles.zip(RgApi.instadiaApiManager.getFoodVouchers(),
                RgApi.atosPrismicContentApiManager.getMenus()) { instadiaOrders, atosMenus ->

            instadiaOrders
                    .sortedWith(compareBy(Voucher::time, Voucher::id))
                    .map { order ->
                        val menu = atosMenus.firstOrNull { it.menuId.equals(order.label, true) || it.idDesert.equals(order.label, true) }
                        // An order whose label matches no menu's menuId or idDesert still appears,
                        // with an empty title.
                        val title = menu?.title ?: ""
                        val timeDay = AppUtils.toMidnight(order.time)
                        // Main dishes are looked up in every menu; drinks, desserts and extras only in the first one
                        val items = order.productsIds
                                .mapNotNull { foodId ->
                                    atosMenus.mapNotNull { it.mainDishItems.firstOrNull { it.productId == foodId } }.getOrNull(0)
                                            ?: atosMenus.firstOrNull()?.drinkItems?.firstOrNull { it.productId == foodId }
                                            ?: atosMenus.firstOrNull()?.dessertItems?.firstOrNull { it.productId == foodId }
                                            ?: atosMenus.firstOrNull()?.extraItems?.firstOrNull { it.productId == foodId }
                                }
                        // Product ids found in no list are dropped, so items can be shorter than
                        // productsIds.
                        FoodOrderResultItemImpl(order, title, timeDay, items)
                    }
                    .filter(filterOrderPredicate)
                    .groupBy(FoodOrderResultItemImpl::getTimeMidnight)
                    .entries.map { FoodOrderResultImpl(it.key, it.value) }
        }
        // groupBy keeps first-seen order, so day groups follow the time sort above; results arrive
        // on the Android main thread.
        disposable = source.observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showOrders, view::showErrorLoadingOrders)
    }

    internal abstract fun getFilterOrderPredicate(): (order: FoodOrderResultItemImpl) -> Boolean
}
