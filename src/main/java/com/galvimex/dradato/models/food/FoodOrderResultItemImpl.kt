/*
 * Adapts a Voucher and a menu name into one order line. Most values are read from the voucher on
 * each access, so changes to the voucher show through. The name comes from menuName, and the items
 * are the list passed in.
 */
package com.galvimex.dradato.models.food

import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.models.tickets.Voucher

internal class FoodOrderResultItemImpl(private val voucher: Voucher,
                                       private val menuName: String,
                                       val timeMidnight: Long,
                                       override val orderItems: List<FoodItem>)
    : FoodOrderItemResult {
    override val menuId: String
        get() = voucher.label

    override val number: String
        get() = voucher.idCommande

    override val id: String
        get() = voucher.id

    override val barCode: String
        get() = voucher.barCode

    override val name: String
        get() = menuName

    override val orderProductId: String
        get() = voucher.orderProductId

    /**
     * A line counts as complete once the voucher lists at least one product id; an empty list
     * means it is still pending.
     */
    override val completed: Boolean
        get() = voucher.productsIds.isNotEmpty()

    override val price: Float
        get() = voucher.price

}
