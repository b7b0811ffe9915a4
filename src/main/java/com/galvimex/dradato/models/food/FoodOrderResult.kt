/*
 * Read-only view of a placed food order and its menu lines.
 */
package com.galvimex.dradato.models.food

interface FoodOrderResult {
    val date: Long
    val orderItems: List<FoodOrderItemResult>
    val completed: Boolean
}
