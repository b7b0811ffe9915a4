/*
 * Declares the view/presenter contract for the food basket screen. The presenter receives user
 * intents about orders, their food items, the date, payment and clearing. It answers by asking the
 * view to redraw the basket, open dialogs that take a callback for the follow-up action, toggle a
 * loader or report an error.
 */
package com.galvimex.dradato.ui.food.basket

import com.galvimex.dradato.models.food.FoodOrderItem
import com.galvimex.dradato.models.food.FoodOrdersBasket
import com.galvimex.dradato.models.mvp.BaseRequestPresenter
import com.galvimex.dradato.models.prismic.food.FoodItem

import java.util.Date

interface FoodBasketContracts {

    interface View {
        fun fillItems(order: FoodOrdersBasket)
        /**
         * selectedDate may be null when no date has been chosen yet; action receives the picked
         * date.
         */
        fun showSelectDateDialog(selectedDate: Date?, action: ((Date) -> Unit))
        fun showDeleteExtraDialog(orderItem: FoodOrderItem, food: FoodItem, listener: () -> Unit)
        fun showDeleteOrderItemDialog(orderItem: FoodOrderItem, listener: () -> Unit)
        fun showClearBasketDialog(action: () -> Unit)
        fun showLoader(isVisible: Boolean)
        /**
         * Every parameter defaults to null, so callers pass only what they have, for example just
         * a delayedAction.
         */
        fun showErrorMessage(
                message: String? = null,
                errorCode: Int? = null,
                actionMessage: String? = null,
                action: (() -> Unit)? = null,
                delayedAction: (() -> Unit)? = null)
    }

    abstract class Presenter : BaseRequestPresenter() {
        abstract fun onEditOrder(order: FoodOrderItem)

        abstract fun onDeleteOrder(order: FoodOrderItem)

        abstract fun onEditOrderItem(order: FoodOrderItem, food: FoodItem)

        abstract fun onDeleteOrderItem(order: FoodOrderItem, food: FoodItem)

        abstract fun onCreateNewOrder()

        abstract fun onSelectDate()

        abstract fun onPay()

        abstract fun onClearBasket()
    }
}
