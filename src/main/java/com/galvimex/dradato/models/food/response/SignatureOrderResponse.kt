/*
 * Extends BaseResponse with a nullable string read from the "signature" key.
 */
package com.galvimex.dradato.models.food.response

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.login.response.BaseResponse

class SignatureOrderResponse : BaseResponse() {
    @SerializedName("signature")
    val signature: String? = null
}
