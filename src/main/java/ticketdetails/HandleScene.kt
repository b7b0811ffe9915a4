/*
 * Action carrying a function that the processor applies to replace the whole state.
 */
package ticketdetails

internal data class HandleScene(val delegate: (TicketDetailsState) -> TicketDetailsState) : TicketDetailsAction
