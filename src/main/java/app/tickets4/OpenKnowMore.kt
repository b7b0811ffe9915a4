package app.tickets4

/**
 * Command for the popin. The title and closeButton may be empty strings.
 */
data class OpenKnowMore(
    val title: String,
    val body: CharSequence,
    val closeButton: String
) : TicketListItem
