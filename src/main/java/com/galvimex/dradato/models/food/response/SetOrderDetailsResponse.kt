/*
 * Reads a single cart product id and exposes the JSON "code" list as productsId.
 */
package com.galvimex.dradato.models.food.response

import com.google.gson.annotations.SerializedName

class SetOrderDetailsResponse {
    @SerializedName("cartProductId")
    val cartProductId: Long? = null
    @SerializedName("code")
    val productsId: List<String> = emptyList()
}
