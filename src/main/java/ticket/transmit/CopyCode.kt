package ticket.transmit

/**
 * Copies the transmitted ticket's code to the clipboard.
 */
data class CopyCode(val code: String) : PopupAction
