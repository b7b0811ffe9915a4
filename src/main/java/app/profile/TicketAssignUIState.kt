/*
 * Wrapper holding one ScreenState, such as the form content or list state.
 */
package app.profile

data class TicketAssignUIState(val content: ScreenState)
