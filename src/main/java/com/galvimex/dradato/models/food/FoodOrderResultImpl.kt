/*
 * Builds an order from a date and its lines; the order is complete when every line is, and an
 * order with no lines counts as complete.
 */
package com.galvimex.dradato.models.food

internal class FoodOrderResultImpl(
    override val date: Long,
    override val orderItems: List<FoodOrderItemResult>
) : FoodOrderResult {
    override val completed: Boolean
        get() = orderItems.all { it.completed }
}
