package app.profile

/**
 * The form's submit button was tapped.
 */
object OnSubmitClicked : TicketAssignInput
