package app.profile

/**
 * The first name field got the focus; its error is cleared.
 */
object OnFirstNameFocused : TicketAssignInput
