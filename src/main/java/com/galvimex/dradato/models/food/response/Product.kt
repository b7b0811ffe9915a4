/*
 * Holds one cart product as Gson reads it from capitalized JSON keys, and every field is nullable.
 */
package com.galvimex.dradato.models.food.response

import com.google.gson.annotations.SerializedName

open class Product {
    @SerializedName("AmountExclTax")
    val amountExclTax: Float? = null
    @SerializedName("AmountInclTax")
    open val amountInclTax: Float? = null
    @SerializedName("AmountTax")
    val amountTax: Float? = null
    @SerializedName("CartProductId")
    val cartProductId: Long? = null
    @SerializedName("InsertedDate")
    val insertedDate: String? = null
    @SerializedName("IsVariablePrice")
    val isVariablePrice: Boolean? = null
    @SerializedName("PriceId")
    val priceId: Long? = null
}
