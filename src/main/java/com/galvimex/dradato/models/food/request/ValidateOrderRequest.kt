/*
 * Wraps a FoodTransaction into a request body that Gson serializes as a single "order" object
 * holding the cart id and a nested "information" block. All values are copied once, while the
 * object is being constructed.
 */
package com.galvimex.dradato.models.food.request

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.BaseRequest
import com.galvimex.dradato.services.payment.FoodTransaction
import com.galvimex.dradato.utils.DateUtils

class ValidateOrderRequest(foodOrderPayment: FoodTransaction) : BaseRequest {

    /**
     * The nullable transactionReference, state, status and message become empty strings, so every
     * Information field is non-null. The timestamp from dateCreated.time is passed to
     * DateUtils.formatDate with the pattern "yyyy-MM-dd HH:mm:ss".
     */
    @SerializedName("order")
    val order: Order = Order(
            foodOrderPayment.cartId,
            Information(
                    reference = foodOrderPayment.reference,
                    dateCreated = DateUtils.formatDate(foodOrderPayment.dateCreated.time, "yyyy-MM-dd HH:mm:ss"),
                    numTransaction = foodOrderPayment.transactionReference ?: "",
                    creditCard = foodOrderPayment.creditCard,
                    state = foodOrderPayment.state ?: "",
                    status = foodOrderPayment.status ?: "",
                    message = foodOrderPayment.message ?: ""
            )
    )

    /**
     * The payboxInformation property is written under the JSON key "information", not under its
     * Kotlin name.
     */
    data class Order(
            @SerializedName("cartId")
            val cartId: Long,
            @SerializedName("information")
            val payboxInformation: Information)

    /**
     * All seven fields are non-null Strings, so the caller must supply values in place of missing
     * ones.
     */
    data class Information(
            @SerializedName("reference")
            val reference: String,
            @SerializedName("dateCreated")
            val dateCreated: String,
            @SerializedName("numTransaction")
            val numTransaction: String,
            @SerializedName("creditCard")
            val creditCard: String,
            @SerializedName("state")
            val state: String,
            @SerializedName("status")
            val status: String,
            @SerializedName("message")
            val message: String
    )
}
