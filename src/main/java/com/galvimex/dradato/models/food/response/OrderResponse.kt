/*
 * Extends BaseResponse and maps the JSON "cartId" field onto basketId.
 */
package com.galvimex.dradato.models.food.response

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.login.response.BaseResponse

class OrderResponse : BaseResponse() {
    @SerializedName("cartId")
    val basketId: Long = 0
}
