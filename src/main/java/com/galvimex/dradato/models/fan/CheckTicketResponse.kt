package com.galvimex.dradato.models.fan

import com.google.gson.annotations.SerializedName

/**
 * Error body of a refused ticket check-in: the reason code and the server's message.
 */
class CheckTicketResponse(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null
)
