/*
 * Gson request body holding an order id, an email and an optional ticket list, each written under
 * the JSON key in its @SerializedName.
 */
package app.ticket2

import app.api.Request
import com.google.gson.annotations.SerializedName

class OrderRequest(
    orderId: String,
    email: String,
    ticketList: List<String>?
) : Request {
    @SerializedName("OrderId")
    private val orderId: String = orderId

    @SerializedName("TicketList")
    private val ticketList: List<String>? = ticketList

    @SerializedName("Email")
    private val email: String = email
}
