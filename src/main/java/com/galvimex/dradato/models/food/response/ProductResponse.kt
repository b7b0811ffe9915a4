/*
 * Extends BaseResponse with the cart id and the "cartProductId" array, which it reads as integers.
 */
package com.galvimex.dradato.models.food.response

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.login.response.BaseResponse

class ProductResponse : BaseResponse() {
    @SerializedName("cartId")
    val basketId: Long = 0
    @SerializedName("cartProductId")
    val basketProductId: List<Int>? = null
}
