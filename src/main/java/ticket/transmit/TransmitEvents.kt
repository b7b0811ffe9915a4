package ticket.transmit

/** Reloads the ticket and config. */
object RefreshEvent

/** Sends the ticket to the email typed. */
object SubmitEmailEvent

/** Opens the transmission info dialog. */
object KnowMoreEvent

/** Copies the transmission code. */
object CopyClickedEvent
