package app.profile

/**
 * Inputs of the ticket assignment form.
 */
interface TicketAssignInput

/** An input that carries a state update made elsewhere. */
interface ProcessResult : TicketAssignInput
