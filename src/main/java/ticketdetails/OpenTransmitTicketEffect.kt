/*
 * One-time effect with session and ticket ids; its toString leaves out the Effect suffix.
 */
package ticketdetails

internal data class OpenTransmitTicketEffect(
    val sessionId: String,
    val ticketId: String,
) : TicketDetailsEffect {
    override fun toString() = "OpenTransmitTicket(sessionId=$sessionId, ticketId=$ticketId)"
}
