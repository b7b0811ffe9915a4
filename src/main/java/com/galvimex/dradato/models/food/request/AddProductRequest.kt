/*
 * Builds the body that adds a menu to a basket: the init block packs the date, the menu id and the
 * product ids into a nested Order kept under the "order" key.
 */
package com.galvimex.dradato.models.food.request

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.BaseRequest
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.utils.DateUtils
import okhttp3.RequestBody

class AddProductRequest(date: Long, basketId: Long? = null, menuId: String, vararg items: FoodItem?) : BaseRequest {

    @SerializedName("order")
    private val order: Order
    init {
        val formattedDate = DateUtils.formatDate(date, "yyyy-MM-dd")
        // Null items and items without a product id are dropped, so items (A, null, B) with ids
        // "p1" and "p2" give productsId [p1, p2]; quantity stays at its default of 1.
        order = Order(basketId, Item(menuId, date = formattedDate, productsId = items.mapNotNull { it?.getProductId() }))
    }

    override fun toRequestBody(): RequestBody = super.toRequestBody()

    data class Order(
            @SerializedName("cartId")
            val cartId: Long?,
            @SerializedName("item")
            val item: Item) {
    }

    data class Item(
            @SerializedName("id")
            val id: String,
            @SerializedName("quantity")
            val quantity: Int = 1,
            @SerializedName("date")
            val date: String,
            @SerializedName("productsId")
            val productsId: List<String>
    )

}
