/*
 * Carries a function that ProfileReducer applies to the current ticket state.
 */
package app.profile

internal data class HandleScene(val delegate: TicketAssignState.() -> TicketAssignState) : ProcessResult
