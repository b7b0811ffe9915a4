/*
 * Input with typed birth-date text and cursor position, which ProfileReducer reformats.
 */
package app.profile

data class OnBirthDateChanged(val birthDate: String?, val cursor: Int) : TicketAssignInput
