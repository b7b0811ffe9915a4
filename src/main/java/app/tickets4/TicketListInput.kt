package app.tickets4

/**
 * Inputs of the per-day ticket list, reduced by TicketListReducer.
 */
interface TicketListInput

/** First load of the list. */
data object LoadState : TicketListInput

/** Refreshes the tickets of the day: the input that pull-to-refresh and the error retry send (ActionFunction kind 24). */
val ChoiceSpacing: TicketListInput = NoopEventSinkB.INSTANCE
