/*
 * Carries the order id, amount and currency as plain strings, each under its own SerializedName
 * key; building the body is left to BaseRequest's default.
 */
package com.galvimex.dradato.models.food.request

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.BaseRequest
import okhttp3.RequestBody

class SignatureOrderRequest(
        @SerializedName("orderId")
        val orderId: String,
        @SerializedName("amount")
        val amount: String,
        @SerializedName("currency")
        val currency: String
) : BaseRequest {

    override fun toRequestBody(): RequestBody = super.toRequestBody()

}
