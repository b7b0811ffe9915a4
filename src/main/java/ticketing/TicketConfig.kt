package ticketing

/**
 * The labels and texts of the ticket list, details and transmit screens, as the content service
 * gives them.
 */
data class TicketConfig(
    // List
    val introduction: String,
    val knowMore: String,
    val knowMoreTitle: String,
    val knowMoreUrl: String,
    val title: String,
    val body: CharSequence,
    val closeButton: String,
    val quotaExceededTitle: String,
    val ticketSingular: String,
    val ticketPlural: String,
    val transferLabel: String,
    val displayLabel: String,
    val importTicketsLabel: String,
    // Ticket holder
    val birthdayLabel: String,
    val beneficiaryLabel: String,
    // Details
    val ticketLabel: String,
    val barcodeLabel: String,
    val buyerLabel: String,
    val gateLabel: String,
    val gatesLabel: String,
    val gatesOpeningLabel: String,
    val orderIdLabel: String,
    val ticketIdLabel: String,
    val amountLabel: String,
    val reservedLabel: String,
    val seatPrefix: String,
    // Transmit
    val subtitle: String,
    val knowMoreText: String,
    val emailHint: String,
    val wrongFormatError: String,
    val apiErrorFallback: String,
    val codeLabel: String,
    val validateText: String,
    val successTitle: String,
    val successSubtitle: String,
    val successAction: String,
    val successCloseText: String,
    // Partners shown on each ticket: a background image and the logos over it
    val partnerLogo1Url: String?,
    val partnerLogos1: List<PartnerLogo>,
    val partnerLogo2Url: String?,
    val partnerLogos2: List<PartnerLogo>,
)

/** A partner's logo on a ticket, and the page a tap on it opens. */
data class PartnerLogo(val imageUrl: String, val url: String)
