package app.profile

/**
 * The submission failed; error is the server's message, if any.
 */
data class OnSubmitFailed(val error: String?) : TicketAssignInput
