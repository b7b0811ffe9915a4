package ticket.transmit

/**
 * Opens the transmission info dialog: its title, its message (styled when a Spannable) and its button label.
 */
data class OpenKnowMore(val title: String?, val message: CharSequence?, val action: String?) : PopupAction
