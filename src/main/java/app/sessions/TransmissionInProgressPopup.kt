package app.sessions

/** The popup of a ticket whose transmission is under way; [onClose] runs when it is closed. */
data class TransmissionInProgressPopup(
    val isVisible: Boolean,
    val title: String,
    val paragraph: CharSequence?,
    val websiteLabel: String,
    val websiteUrl: String,
    val closeLabel: String,
    val onClose: () -> Any?,
)
