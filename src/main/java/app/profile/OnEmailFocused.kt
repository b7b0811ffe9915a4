package app.profile

/**
 * The email field got the focus; its error is cleared.
 */
object OnEmailFocused : TicketAssignInput
