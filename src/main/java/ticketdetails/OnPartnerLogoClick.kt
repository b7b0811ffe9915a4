/*
 * Action carrying a URL that the processor re-emits as an OpenWebLinkEffect.
 */
package ticketdetails

internal data class OnPartnerLogoClick(val url: String) : TicketDetailsAction
