/*
 * Action asking for a ticket's assign screen; it also arms a reload on resume.
 */
package ticketdetails

internal data class OpenAssignTicket(val ticketId: String) : TicketDetailsAction
