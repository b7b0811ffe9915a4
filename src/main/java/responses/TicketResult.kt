package responses

/** The server's answer to a ticket assignment: the message to show. */
data class TicketResult(private val message: String?) {
    fun getMessage(): String? = message
}
