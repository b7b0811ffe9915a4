/*
 * Response body adding the "tickets" and "vouchers" lists to BaseResponse; each stays null when
 * its key is absent.
 */
package com.galvimex.dradato.models.tickets

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.login.response.BaseResponse

class TicketResponse : BaseResponse() {
    @SerializedName("tickets")
    var ticketList: List<Ticket>? = null
        private set
    @SerializedName("vouchers")
    var voucherList: List<Voucher>? = null
        private set
}
