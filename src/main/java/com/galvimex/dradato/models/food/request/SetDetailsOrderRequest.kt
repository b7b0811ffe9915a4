/*
 * Packs a basket id and its food item ids into one Order under the "order" key.
 */
package com.galvimex.dradato.models.food.request

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.BaseRequest
import okhttp3.RequestBody

class SetDetailsOrderRequest(basketId: Long, foodItemsIds: List<String>) : BaseRequest {

    @SerializedName("order")
    private val order: Order
    init {
        order = Order(basketId, foodItemsIds)
    }

    override fun toRequestBody(): RequestBody = super.toRequestBody()

    /**
     * Here the basket id is keyed "cartProductId", unlike the "cartId" used by the other order
     * requests.
     */
    data class Order(
            @SerializedName("cartProductId")
            val basketId: Long?,
            @SerializedName("productsId")
            val foodItemsIds: List<String>
    )

}
