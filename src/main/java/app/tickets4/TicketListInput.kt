package app.tickets4

/**
 * Inputs of the per-day ticket list, reduced by TicketListReducer.
 */
interface TicketListInput

/** The import button's tap (ActionFunction kind 23), answered with the command that opens the import screen. */
typealias LoadState = NoopEventSinkA

/** Refreshes the tickets of the day: the input that pull-to-refresh and the error retry send (ActionFunction kind 24). */
val ChoiceSpacing: TicketListInput = NoopEventSinkB.INSTANCE
