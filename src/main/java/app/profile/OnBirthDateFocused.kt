package app.profile

/**
 * The birth date field got the focus; its error is cleared and the cursor goes to the end.
 */
object OnBirthDateFocused : TicketAssignInput
