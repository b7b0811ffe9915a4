/*
 * Form input state for assigning a ticket: session and ticket ids, each entered value as a
 * nullable String with its own error flag, birth-date cursor data, and a FormatKind for the
 * validate step. Unlike the other states here, it does not implement ScreenState.
 */
package app.profile

import app.model6.FormatKind
import app.model6.Scene

internal data class TicketAssignState(
    val ticketConfigScene: Scene<*>,
    val sessionId: String,
    val ticketId: String,
    val isMale: Boolean?,
    val isGenderError: Boolean,
    val lastName: String?,
    val isLastNameError: Boolean,
    val firstName: String?,
    val isFirstNameError: Boolean,
    val birthDate: String?,
    val birthDateCursor: Int,
    val birthDateStateChangeIdentifier: Int,
    val isBirthDateError: Boolean,
    val email: String?,
    val isEmailError: Boolean,
    val validateState: FormatKind
)
