/*
 * Wraps one basket id in a nested Order; its SerializedName keys are "order" and "cartId", though
 * the Kotlin field is named basketId.
 */
package com.galvimex.dradato.models.food.request

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.BaseRequest
import okhttp3.RequestBody

class CheckOrderRequest(basketId: Long) : BaseRequest {

    @SerializedName("order")
    private val order: Order

    init {
        order = Order(basketId)
    }

    override fun toRequestBody(): RequestBody = super.toRequestBody()

    data class Order(
            @SerializedName("cartId")
            val basketId: Long) {
    }
}
