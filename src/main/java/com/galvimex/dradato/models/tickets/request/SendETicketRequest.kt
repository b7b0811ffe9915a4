/*
 * Request body carrying a ticket id and an email address for Gson serialization.
 */
package com.galvimex.dradato.models.tickets.request

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.BaseRequest

class SendETicketRequest(
    @SerializedName("ticketId")
    val ticketId: String,
    @SerializedName("email")
    val email: String
) : BaseRequest
