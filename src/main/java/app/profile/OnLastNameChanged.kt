package app.profile

/**
 * A null or empty last name fails the submit check.
 */
data class OnLastNameChanged(val lastName: String?) : TicketAssignInput
