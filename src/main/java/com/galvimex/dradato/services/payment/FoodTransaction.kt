/*
 * Gson-mapped state of one food payment. It holds the cart id, the payment service's response
 * fields and a local status that starts at INITIAL. The creation time and the reference are fixed
 * when the object is built.
 */
package com.galvimex.dradato.services.payment

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.api.hipay.HiPayError
import java.util.Calendar
import java.util.Date

class FoodTransaction(
    @SerializedName("cartId")
    var cartId: Long = -1L
) {
    companion object {
        private const val REFERENCE_PREFIX = "RG-F-"
    }

    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("forwardUrl")
    var forwardUrl: String? = null

    @SerializedName("hiPayErrorCode")
    var hiPayErrorCode: HiPayError? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("paymentProduct")
    var paymentProduct: String? = null

    @SerializedName("resultMessage")
    var resultMessage: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("status")
    var status: String? = null

    var transactionReference: String? = null

    @SerializedName("transactionStatus")
    var transactionStatus: LocalTransactionStatus = LocalTransactionStatus.INITIAL

    /**
     * Captured once at construction and never updated.
     */
    val dateCreated: Date = Calendar.getInstance().time

    /**
     * Prefix plus whole seconds since the epoch. For example, 5,999 ms gives "RG-F-5", so two
     * transactions built within the same second share a reference.
     */
    @SerializedName("reference")
    val reference: String =
        REFERENCE_PREFIX + (Calendar.getInstance().timeInMillis / 1000).toString()

    var creditCard: String = ""
        set(value) {
            // Masks characters 4 to 11 and keeps the length. For example, "1234567812345678"
            // becomes "1234XXXXXXXX5678". Any value of 12 characters or fewer is stored as "".
            field = if (value.length > 12) {
                value.replaceRange(4, 12, "XXXXXXXX")
            } else ""
        }
}
