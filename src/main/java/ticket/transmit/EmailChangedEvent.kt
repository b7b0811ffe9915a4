package ticket.transmit

/**
 * The recipient's email as typed in the transmission form; null when the field is cleared.
 */
data class EmailChangedEvent(val email: String?)
