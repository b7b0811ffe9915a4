package app.tickets4

/**
 * Inputs of the per-day ticket list, reduced by TicketListReducer.
 */
interface TicketListInput

/** First load of the list. */
data object LoadState : TicketListInput

/** Refreshes the tickets of the day. */
data object ChoiceSpacing : TicketListInput
