/*
 * Read-only view of one menu line in a placed food order: its items, price, order number and
 * barcode. It extends Serializable, so any implementation must be serializable too.
 */
package com.galvimex.dradato.models.food

import com.galvimex.dradato.models.prismic.food.FoodItem
import java.io.Serializable

interface FoodOrderItemResult : Serializable {
    val id: String
    val orderProductId: String
    val orderItems: List<FoodItem>
    val price: Float
    val number: String
    val barCode: String
    val name: String
    val menuId: String
    val completed: Boolean
}
