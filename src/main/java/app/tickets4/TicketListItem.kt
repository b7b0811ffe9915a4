package app.tickets4

/**
 * Commands that TicketListReducer queues for the ticket list screen.
 */
interface TicketListItem
