package app.profile

/**
 * The gender choice of the form: true for male, false for female, null when none is chosen.
 */
data class OnGenderChanged(val gender: Boolean?) : TicketAssignInput
