package app.profile

/**
 * The email must match the platform's email pattern to pass the submit check.
 */
data class OnEmailChanged(val email: String?) : TicketAssignInput
