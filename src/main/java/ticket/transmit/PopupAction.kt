package ticket.transmit

/**
 * One-off actions of the ticket transmission screen: its result popups and its info and copy actions.
 */
sealed interface PopupAction {

    /** The ticket was transmitted; the texts of the success dialog. */
    data class Success(
        val title: String?,
        val paragraph: CharSequence?,
        val closeLabel: String?,
        val codeTitle: String?,
        val codeValue: String?,
        val copyLabel: String?,
        val copiedLabel: String?
    ) : PopupAction

    /** The transmission failed with this message. */
    data class Failed(val message: String) : PopupAction
}
