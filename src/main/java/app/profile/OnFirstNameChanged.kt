/*
 * Input carrying an edited first name, which ProfileReducer stores while clearing its error.
 */
package app.profile

data class OnFirstNameChanged(val firstName: String?) : TicketAssignInput
