package app.tickets4

/**
 * Command for the popin. The title and closeButton may be empty strings.
 */
data class OpenKnowMore(
    val title: String,
    val body: CharSequence,
    val closeButton: String
) : TicketListItem {
    /** The popin's text, under the name the list screen reads. */
    val paragraph: CharSequence get() = body

    /** The popin's button label, under the name the list screen reads. */
    val buttonLabel: String get() = closeButton
}
