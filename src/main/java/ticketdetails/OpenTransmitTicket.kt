/*
 * Action asking for a ticket's transmit screen; it also arms a reload on resume.
 */
package ticketdetails

internal data class OpenTransmitTicket(val ticketId: String) : TicketDetailsAction
