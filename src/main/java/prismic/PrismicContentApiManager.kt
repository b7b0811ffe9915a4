package prismic

import app.announce.ContentRepository
import app.callbacks4.AppRepository
import app.ticket.TicketConfigEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ticketing.PartnerLogo
import ticketing.TicketConfig

/**
 * The ticket screens' texts, over the app's content repository: fetched from the content service's
 * tickets page, and read as the app stores them.
 */
class PrismicContentApiManager(private val contentRepository: ContentRepository) {

    /** The stored ticketing texts, again on each change; null until stored. */
    val pages: Flow<TicketConfig?> get() = observeStoredTicketConfig()

    /** [pages] under the name the calendar reads. */
    val config: Flow<TicketConfig?> get() = pages

    /** The stored configuration, again on each change, once one is stored. */
    fun observeTicketConfig(): Flow<TicketConfigEntity> = AppRepository.observeConfig().filterNotNull()

    /** The configuration as the content service gives it now; a failure is thrown. */
    suspend fun fetchTicketConfig(): TicketConfigEntity = contentRepository.fetchGamingSection()

    /** The ticketing texts as the content service gives them now; a failure is thrown. */
    suspend fun fetchConfig(): TicketConfig = fetchTicketConfig().toTicketConfig()

    /** The stored ticketing texts, or null when none are stored. */
    suspend fun ticketConfig(): TicketConfig? = pages.first()
}

/** The stored ticketing texts, again on each change; null until stored. */
fun observeStoredTicketConfig(): Flow<TicketConfig?> = AppRepository.observeConfig().map { it?.toTicketConfig() }

private fun TicketConfigEntity.toTicketConfig() = TicketConfig(
    introduction = ticketsListIntroductoryText.toString(),
    knowMore = ticketsListKnowMoreLinkLabel.orEmpty(),
    knowMoreTitle = ticketTransmitKnowMorePopinButtonLabel.orEmpty(),
    knowMoreUrl = ticketTransmitKnowMorePopinBody.toString(),
    title = ticketsListPopinTitle.orEmpty(),
    body = ticketsListPopinBody,
    closeButton = ticketsListPopinButtonLabel.orEmpty(),
    quotaExceededTitle = ticketsListSessionTicketQuotaExceededMessageTitle.orEmpty(),
    ticketSingular = ticketsCountLabelSingleTicket.orEmpty(),
    ticketPlural = ticketsCountLabelMultipleTickets.orEmpty(),
    transferLabel = ticketDetailsTransmitButtonLabel.orEmpty(),
    displayLabel = ticketDisplayButtonLabel.orEmpty(),
    importTicketsLabel = ticketImportButtonLabel.orEmpty(),
    birthdayLabel = ticketBeneficiaryBirthDateLabel.orEmpty(),
    beneficiaryLabel = ticketBeneficiaryControlIdLabel.orEmpty(),
    ticketLabel = ticketDetailsTicketNumberingLabel.orEmpty(),
    barcodeLabel = ticketDetailsTicketBarcodeIdLabel.orEmpty(),
    buyerLabel = ticketDetailsBuyerLabel.orEmpty(),
    gateLabel = ticketDetailsSingleGateLabel.orEmpty(),
    gatesLabel = ticketDetailsMultipleGatesLabel.orEmpty(),
    gatesOpeningLabel = ticketDetailsOpeningTimeLabel.orEmpty(),
    orderIdLabel = ticketDetailsOrderIdLabel.orEmpty(),
    ticketIdLabel = ticketDetailsTicketIdLabel.orEmpty(),
    amountLabel = ticketDetailsPriceLabel.orEmpty(),
    reservedLabel = ticketDetailsUpgradeTagLabel.orEmpty(),
    seatPrefix = ticketDetailsAccessLabel.orEmpty(),
    subtitle = ticketTransmitExplanatoryText1.toString(),
    knowMoreText = ticketTransmitKnowMoreLinkLabel.orEmpty(),
    emailHint = ticketTransmitEmailEntryPlaceholder.orEmpty(),
    wrongFormatError = ticketTransmitEmailFormatError.orEmpty(),
    apiErrorFallback = ticketTransmitApiError.orEmpty(),
    codeLabel = ticketTransmitCodeLabel.orEmpty(),
    validateText = ticketTransmitButtonLabel.orEmpty(),
    successTitle = ticketTransmitSuccessPopinTitle.orEmpty(),
    successSubtitle = ticketTransmitSuccessPopinBody.toString(),
    successAction = ticketTransmitCodeLabel.orEmpty(),
    successCloseText = ticketTransmitSuccessPopinButton.orEmpty(),
    partnerLogo1Url = ticketDetailsPartner1Logo,
    partnerLogos1 = listOfNotNull(partnerLogo(ticketDetailsPartner1Logo, ticketDetailsPartner1Url)),
    partnerLogo2Url = ticketDetailsPartner2Logo,
    partnerLogos2 = listOfNotNull(partnerLogo(ticketDetailsPartner2Logo, ticketDetailsPartner2Url)),
)

private fun partnerLogo(image: String?, url: String?) = if (image != null && url != null) PartnerLogo(image, url) else null
