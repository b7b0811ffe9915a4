package app.profile

/**
 * The last name field got the focus; its error is cleared.
 */
object OnLastNameFocused : TicketAssignInput
