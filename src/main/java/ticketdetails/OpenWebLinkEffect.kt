/*
 * One-time effect asking the screen to open a URL, emitted for partner logo clicks.
 */
package ticketdetails

internal data class OpenWebLinkEffect(val url: String) : TicketDetailsEffect {
    override fun toString() = "OpenWebLink(url=$url)"
}
