package app.profile

/**
 * The submission went through; result is the server's message, if any.
 */
data class OnSubmitSucceeded(val result: String?) : TicketAssignInput
