/*
 * Action naming the ticket whose page became selected, stored as selectedTicketId.
 */
package ticketdetails

internal data class OnPageSelected(val ticketId: String) : TicketDetailsAction
