package ticketdetails

/**
 * One-shot effects of the ticket details screen, handled by its fragment.
 */
internal interface TicketDetailsEffect
