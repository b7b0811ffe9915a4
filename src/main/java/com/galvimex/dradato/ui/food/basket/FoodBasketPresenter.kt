/*
 * Drives the food basket screen by keeping a local copy of the basket from FoodOrderManager. It
 * replaces that copy and redraws the view on each live-data emission, and writes it back after
 * every change. View actions become confirmation dialogs, navigation through FoodOrderListener, or
 * basket edits. Paying ensures a date is set, sends every basket item to the shop API as
 * add-product requests, then reads the cart total and opens payment only if it matches the local
 * price to the cent. Calls to subscribe and unsubscribe must be paired.
 */
package com.galvimex.dradato.ui.food.basket

import androidx.lifecycle.Observer

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.food.FoodOrderItem
import com.galvimex.dradato.models.food.FoodOrdersBasket
import com.galvimex.dradato.models.food.response.ProductResponse
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.food.FoodOrderListener
import com.galvimex.dradato.utils.FoodOrderManager
import com.galvimex.dradato.utils.getErrorResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import retrofit2.HttpException

class FoodBasketPresenter(private val view: FoodBasketContracts.View,
                          private val foodOrderListener: FoodOrderListener
) : FoodBasketContracts.Presenter() {

    /**
     * Starting value; each non-null emission in basketObserver replaces it.
     */
    private var ordersBasket = FoodOrderManager.getFoodOrder()

    private val basketObserver = Observer<FoodOrdersBasket> {
        it?.let {
            ordersBasket = it
            view.fillItems(it)
        }
    }

    override fun subscribe() {
        // observeForever ignores lifecycles, so the removeObserver call in unsubscribe is what
        // stops this presenter and its view from being held.
        FoodOrderManager.orderLiveData.observeForever(basketObserver)
    }

    override fun unsubscribe() {
        super.unsubscribe()
        FoodOrderManager.orderLiveData.removeObserver(basketObserver)
    }

    override fun onEditOrder(order: FoodOrderItem) {
        foodOrderListener.openMenu(order)
    }

    override fun onDeleteOrder(order: FoodOrderItem) {
        view.showDeleteOrderItemDialog(order) {
            // Removing and saving first lets the emptiness check see the updated list.
            ordersBasket.removeItem(order)
            saveBasket()
            if (ordersBasket.orderItems.isEmpty()) {
                // last order deleted -> go to select menu
                foodOrderListener.openMenuList()
            }
        }
    }

    override fun onEditOrderItem(order: FoodOrderItem, food: FoodItem) {
        // Only extras react here; every other food type is ignored, as it is in onDeleteOrderItem.
        if (food.getFoodType() == FoodItem.FoodType.EXTRA) {
            foodOrderListener.openExtras(order)
        }
    }

    override fun onDeleteOrderItem(order: FoodOrderItem, food: FoodItem) {
        if (food.getFoodType() == FoodItem.FoodType.EXTRA) {
            // delete extra
            view.showDeleteExtraDialog(order, food) {
                order.removeExtra(food)
                saveBasket()
            }
        }
    }

    override fun onCreateNewOrder() {
        foodOrderListener.openMenuList()
    }

    override fun onSelectDate() {
        view.showSelectDateDialog(ordersBasket.date) {
            selectDate(it)
        }
    }

    override fun onPay() {
        // a date is required before validation
        if (ordersBasket.date == null) {
            view.showSelectDateDialog(ordersBasket.date) {
                selectDate(it)
                // Runs inside the callback, after selectDate stores the date, so the requests
                // carry the chosen date.
                checkValidation(ordersBasket.calculatePrice())
            }
        } else {
            checkValidation(ordersBasket.calculatePrice())
        }
    }

    override fun onClearBasket() {
        view.showClearBasketDialog {
            ordersBasket.date = null
            FoodOrderManager.clearFoodOrder()
            foodOrderListener.openStartPage(false)
        }
    }

    /**
     * Helper methods
     */
    private fun selectDate(date: Date) {
        ordersBasket.date = date
        saveBasket()
    }

    private fun saveBasket() {
        FoodOrderManager.saveFoodOrder(ordersBasket)
    }

    /**
     * Validation Request
     */
    private fun checkValidation(orderAmount: Float) {

        // Cancels a validation still in flight, so repeated pay taps do not run two request
        // chains.
        disposable?.dispose()
        disposable = getAddProductsObservable(ordersBasket)
                .flatMap {
                    // Every response belongs to one basket, so the id on any element, here the
                    // first, identifies the cart to fetch.
                    RgApi.instadiaApiManager.cartProducts(it.first().basketId)
                }
                .map { it.amountWithTax }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoader(true) }
                .doAfterTerminate {
                    // save basketID
                    saveBasket()
                    // Runs after success and error alike, so the loader is hidden and the basketId
                    // set during the requests is persisted in both cases.
                    view.showLoader(false)
                }
                .subscribe({
                    // Compares whole cents: 12.499 and 12.50 both round to 1250 and pass, while
                    // 12.49 gives 1249 and fails.
                    if (Math.round(it * 100) == Math.round(orderAmount * 100)) {
                        foodOrderListener.openPaymentPage()
                    } else {
                        // On a mismatch, no message or code is passed; the delayed action empties
                        // the basket and returns to the menu list.
                        view.showErrorMessage(
                                delayedAction = {
                                    FoodOrderManager.clearFoodOrder()
                                    foodOrderListener.openMenuList()
                                }
                        )
                    }
                }, {
                    // A failure that is not an HttpException leaves both message and code null.
                    val error = (it as? HttpException)?.response()?.getErrorResponse()
                    view.showErrorMessage(error?.userFriendlyMessage, (it as? HttpException)?.code())
                })

    }

    private fun getAddProductsObservable(order: FoodOrdersBasket): Observable<List<ProductResponse>> {
        val orders = order.orderItems

        val firstOrder = orders.first()
        // The first item goes alone with a null basket id; its response supplies the id every
        // later request reuses.
        val firstOrderObservable = createObservable(order.dateInMillis, null, firstOrder, firstOrder.mainDish, firstOrder.drink, firstOrder.dessert)

        return firstOrderObservable.flatMap {
            order.basketId = it.basketId

            val observables = ArrayList<Observable<ProductResponse>>()
            orders.forEachIndexed { index, foodOrderItem ->

                // for the first item response already received
                if (index == 0) {
                    // Reuses the first response instead of adding that item a second time.
                    observables.add(Observable.just(it))
                } else {
                    observables.add(createObservable(order.dateInMillis, order.basketId, foodOrderItem, foodOrderItem.mainDish, foodOrderItem.drink, foodOrderItem.dessert))
                }

                // Each item's extras are queued as separate requests right after the item itself.
                observables.addAll(createObservablesFromExtras(order, foodOrderItem, foodOrderItem.extras))
            }

            // merge runs all requests at once, so responses come in completion order; toList waits
            // for all of them and emits one list, or fails if any request fails.
            Observable.merge(observables)
        }
                .toList()
                .toObservable()

    }

    private fun createObservable(
            date: Long,
            basketId: Long? = null,
            orderItem: FoodOrderItem,
            vararg items: FoodItem?
    ): Observable<ProductResponse> {
        // Orders with dessert are booked under the dessert menu id, others under the plain one.
        val menuId = if (orderItem.hasDessert) orderItem.menuIdDesert else orderItem.menuId

        // Null slots are dropped, so (dish, null, dessert) sends two items.
        return RgApi.instadiaApiManager.addProduct(
                basketId,
                date,
                menuId,
                *items.filterNotNull().toTypedArray()
        )
    }

    private fun createObservablesFromExtras(order: FoodOrdersBasket, orderItem: FoodOrderItem, extras: List<FoodItem>): List<Observable<ProductResponse>> {
        val observables = ArrayList<Observable<ProductResponse>>()
        (0 until extras.size).mapTo(observables) {
            // One request per extra, all under the extras menu id and the basketId already set by
            // the first item's response.
            RgApi.instadiaApiManager.addProduct(
                    order.basketId,
                    order.dateInMillis,
                    orderItem.menuIdExtra,
                    extras[it]
            )
        }
        return observables
    }
}
