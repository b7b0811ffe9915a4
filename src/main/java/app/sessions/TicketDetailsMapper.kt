/*
 * Turns a TicketDetailsState into the ticket-details screen model. select casts the raw state. map
 * then reads the loaded session and its text config and builds one TicketDetailsUi per ticket,
 * each wrapped in a TicketDetailsItem. Without ticket data it returns an empty model whose loading
 * flag mirrors the scene. Ticket status drives visibility: NOT_ASSIGNED swaps the QR, name and
 * birth date for placeholders. Clicks are not handled here; the lambdas put into the model call
 * the handler fields built from this mapper.
 */
package app.sessions

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import app.core.DoubleParamClickHandlerImpl
import app.core.DoubleParamContextHandlerImpl
import app.core.createNoParamHandler
import app.core.getDataOrNull
import app.config2.InitConfig
import app.image.ImageOptions
import app.model6.ColorRef
import app.model6.ContextDelegate
import app.model6.ImageUiUrl
import app.model6.LoadingState
import app.model6.StringValue
import app.model6.TextCell
import app.model6.TicketAction
import app.span.ActionSpan
import app.ui.text.toTextModel
import app.tickets.CommandAction
import app.ticket.SceneMeta
import app.ticket.TicketStatus
import analytics.LocaleUtils
import analytics.appendStyled
import analytics.filterNonEmpty
import com.bumptech.glide.AppHelpers
import com.bumptech.glide.TicketHelpers
import com.galvimex.androlandgarros.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.TimeZone
import runtime.EventSender
import runtime.StateMapper
import ticket.details.TicketDetailsItem
import ticketdetails.TicketDetailsData
import ticketdetails.TicketDetailsState

/**
 * inputConsumer is public because TicketActionHandler sends its events through it.
 */
internal class TicketDetailsMapper(
    private val context: Context,
    val inputConsumer: EventSender
) : StateMapper<TicketDetailsState, TicketDetailsUiState> {

    /**
     * Assign and transmit handlers (types 0 and 1), called from the button actions built in map.
     */
    private val onTicketPrimaryAction = TicketActionHandler(this, 0)
    private val onTicketSecondaryAction = TicketActionHandler(this, 1)

    /**
     * Plain cast: a state of any other type throws ClassCastException.
     */
    override fun select(state: Any): TicketDetailsState = state as TicketDetailsState

    override fun map(state: TicketDetailsState): TicketDetailsUiState {
        val sourceScene = state.ticketDetailsScene
        val initConfig = state.configScene.getDataOrNull() as InitConfig?
        val enableScreenshot = initConfig?.urlStrings?.tickets?.screenshotAllowed ?: false

        // When the scene holds no TicketDetailsData, map skips to the empty model returned at its
        // end.
        val data = sourceScene.getDataOrNull() as TicketDetailsData?

        if (data != null) {
            val session = data.session
            val config = data.config

            val tickets = session.tickets ?: emptyList()
            // indexOfFirst gives -1 when the selected id is not among the tickets, and that -1 is
            // passed on as currentIndex.
            val currentIndex = tickets.indexOfFirst { it.id == state.selectedTicketId }
            val status = session.status

            // Long date (weekday, day, month name, year) in the app locale, fixed to GMT+0 rather
            // than the device time zone.
            val sessionDateFormat = SimpleDateFormat("EEEE d MMMM yyyy", LocaleUtils.getLocale()).apply {
                timeZone = TimeZone.getTimeZone("GMT+0")
            }
            val uiDate = sessionDateFormat.format(session.date).orEmpty().toTextModel()
            val uiTitle = session.label.orEmpty().toTextModel()
            // One-based position for the header: a selected ticket at index 2 gives "3", and a
            // missing selection (-1) gives "0".
            val currentTicketIndex = (currentIndex + 1).toString()
            // With label "Ticket", position 3 and count 5 this reads "Ticket 3/5"; a null count
            // shows as 0.
            val uiHeaderInfos = "${config.ticketDetailsTicketNumberingLabel.orEmpty()} $currentTicketIndex/${session.count ?: 0}".toTextModel()

            // Built on every call; only isVisible, taken from the state, decides whether it shows,
            // and closing goes to headerClickHandler.
            val transmissionAlertData = TransmissionInProgressPopup(
                isVisible = state.showTransmissionInProgressPopup,
                title = config.transmissionInProgressPopinTitle.orEmpty(),
                paragraph = config.transmissionInProgressPopinBody,
                websiteLabel = config.transmissionInProgressPopinTicketingWebsiteButtonLabel.orEmpty(),
                websiteUrl = config.transmissionInProgressPopinTicketingWebsiteButtonUrl.orEmpty(),
                closeLabel = config.transmissionInProgressPopinValidationButtonLabel.orEmpty(),
                onClose = headerClickHandler
            )

            val sessionState = tickets.map { ticket ->
                val qrColor = TicketHelpers.a(session, ticket)
                val ticketStatus = ticket.status
                val ticketId = ticket.id
                val order = ticket.order
                val gates = ticket.gates
                val upgradeTicket = ticket.upgrade
                val operationTag = ticket.operationTag
                val barcode = ticket.qrCode
                val transmissionInfo = ticket.transmissionInfo
                // Numeric format used only for the transmission date; created per ticket, in
                // GMT+0.
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", LocaleUtils.getLocale()).apply {
                    timeZone = TimeZone.getTimeZone("GMT+0")
                }

                // Only NOT_ASSIGNED hides the QR code; every other status shows it, SCANNED included.
                val isQrCodeDisplayed = when (ticketStatus) {
                    TicketStatus.NOT_ASSIGNED -> false
                    else -> true
                }

                // A hidden code gets a null URL and fixed unassigned colors instead of qrColor; a
                // shown code with a null barcode becomes an empty string.
                val uiQrCode = if (isQrCodeDisplayed) barcode.orEmpty() else null
                val uiQrColor = if (isQrCodeDisplayed) qrColor else ColorRef(R.color.ticket_details_qr_core_unassigned_background_color)
                val uiBackgroundStrokeColor = if (isQrCodeDisplayed) qrColor else ColorRef(R.color.ticket_details_qr_core_unassigned_background_stroke_color)

                val uiNoQrCodePlaceholderText = if (!isQrCodeDisplayed) {
                    config.unassignedTicketMessageTitle?.toTextModel()
                } else null

                // DAY_MINUS_ONE sessions get the Dday body, all other statuses the regular one; a
                // null config text yields null.
                val uiNoQrCodePopinText = if (!isQrCodeDisplayed) {
                    val text = when (status) {
                        SceneMeta.DAY_MINUS_ONE -> config.unassignedTicketMessageBodyDday
                        else -> config.unassignedTicketMessageBody
                    }
                    text?.toTextModel()
                } else null

                // Parts are joined with " - ": operation tag "A" plus an upgrade labelled
                // "Upgrade" gives "A - Upgrade", one part stands alone, and no parts gives a null
                // tag.
                val ticketTagParts = mutableListOf<String>()
                if (!operationTag.isNullOrEmpty()) ticketTagParts.add(operationTag)
                if (upgradeTicket) ticketTagParts.add(config.ticketDetailsUpgradeTagLabel.orEmpty())

                val uiTag = if (ticketTagParts.isEmpty()) null
                else ticketTagParts.joinToString(" - ").toTextModel()

                // The icon's visibility follows the upgrade flag; its click hands the upgrade
                // title and paragraph to textClickHandler.
                val uiUpgrade = ClickableIconUi(
                    upgradeTicket,
                    DoubleParamClickHandlerImpl(
                        data1 = config.upgradeDetailsTitle.orEmpty(),
                        data2 = config.upgradeDetailsParagraph,
                        delegate = textClickHandler
                    )
                )

                // Shown tickets take the name from AppHelpers.m, unassigned ones the identity
                // placeholder; null becomes an empty string either way.
                val holderName = if (isQrCodeDisplayed) {
                    AppHelpers.m(config, ticket, true)
                } else {
                    config.ticketDetailsBeneficiaryIdentityPlaceholder
                }.orEmpty()
                val uiHolderName = holderName.toTextModel()
                val uiHolderNameColor = ColorRef(
                    if (isQrCodeDisplayed) {
                        R.color.ticket_details_name_text_color
                    } else {
                        R.color.ticket_details_placeholder_text_color
                    }
                )

                // Three outcomes: a shown ticket with a birth value gets a label formatted by
                // dateLabelFormatter, a shown ticket without one gets null, and an unassigned
                // ticket gets the placeholder text.
                val uiBirthDateEnabled =
                    if (isQrCodeDisplayed) ticket.spectator?.birth?.let { birth ->
                        ContextDelegate(
                            DoubleParamContextHandlerImpl(
                                config.ticketBeneficiaryBirthDateLabel.orEmpty(),
                                birth.toLong(),
                                dateLabelFormatter
                            )
                        )
                    } else {
                        config.ticketDetailsBeneficiaryBirthDatePlaceholder.orEmpty().toTextModel()
                    }

                // Only IN_PROGRESS tickets get this notice: config parts interleaved with the
                // recipient email, transmission date and code, each appended by appendStyled with
                // its delimiter.
                val uiGenerationInProgress = if (ticketStatus == TicketStatus.IN_PROGRESS) {
                    SpannableStringBuilder().apply {
                        appendStyled(config.ticketDetailsTransmissionInProgressPart1)
                        appendStyled(transmissionInfo?.email, " ")
                        appendStyled(config.ticketDetailsTransmissionInProgressPart2)
                        appendStyled(
                            seq = transmissionInfo?.date?.toLong()
                                ?.let { dateFormat.format(it) },
                            delim = " "
                        )
                        appendStyled(config.ticketDetailsTransmissionInProgressPart3, " ")
                        appendStyled(transmissionInfo?.code, " ")
                        appendStyled(config.ticketDetailsTransmissionInProgressPart4)
                        appendStyled(config.ticketDetailsTransmissionInProgressPart5, "\n")
                        // The know-more label becomes a span over its whole text, whose ActionSpan
                        // holds a handler that invokes spannableClickHandler.
                        appendStyled(
                            seq = config.ticketDetailsTransmissionKnowMoreLabel?.let { text ->
                                val clickHandler = createNoParamHandler { spannableClickHandler.invoke() }
                                SpannableString(text).apply {
                                    setSpan(
                                        ActionSpan(clickHandler),
                                        0,
                                        text.length,
                                        0
                                    )
                                }
                            },
                            delim = " "
                        )
                    }.toTextModel()
                } else null

                // Only unscanned tickets held by the buyer get an assign button; it can be present
                // yet disabled when isAssignable is false.
                val uiAssignEnabled = if (ticketStatus != TicketStatus.SCANNED && ticket.holderIsBuyer) {
                    TextCell(
                        text = config.ticketDetailsAssignButtonLabel.orEmpty().toTextModel(),
                        action = createNoParamHandler { onTicketPrimaryAction(ticketId) }
                    ).let { TicketButton(it, ticket.isAssignable) }
                } else null

                // Every unscanned ticket gets a transmit button, enabled by isTransmittable.
                val uiTransmitEnabled = if (ticketStatus != TicketStatus.SCANNED) {
                    TextCell(
                        text = config.ticketDetailsTransmitButtonLabel.orEmpty().toTextModel(),
                        action = createNoParamHandler { onTicketSecondaryAction(ticketId) }
                    ).let { TicketButton(it, ticket.isTransmittable) }
                } else null

                // The plural label needs two or more gates: ["A", "B"] gives the multiple label
                // and "A, B"; a single gate or null gives the single label, null with an empty
                // value.
                val uiGates = LabelValue(
                    StringValue(
                        (if ((gates?.size ?: 0) > 1) config.ticketDetailsMultipleGatesLabel else config.ticketDetailsSingleGateLabel)
                            .orEmpty()
                    ),
                    StringValue((gates ?: emptyList()).joinToString(", "))
                )

                // Formatted with the shared GMT+0 formats, picked by the device 24-hour setting;
                // no access time leaves the value empty.
                val uiGatesOpeningTime = LabelValue(
                    StringValue(config.ticketDetailsOpeningTimeLabel.orEmpty()),
                    StringValue(
                        ticket.stadiumAccessTime?.toLong()?.let { accessTime ->
                            val format = if (DateFormat.is24HourFormat(context)) timeFormat24h else timeFormat12h
                            format.format(accessTime)
                        }.orEmpty()
                    )
                )

                // The animated stroke shows only while the session is ACTIVE, alike for all its
                // tickets.
                val isActive = status == SceneMeta.ACTIVE
                val uiCourt = ticket.court.orEmpty().toTextModel()
                // The ticket's own label and the formatted time joined by a space; null when there
                // is no court access time.
                val uiCourtAccessTime = ticket.courtAccessTime?.toLong()?.let { accessTime ->
                    val format = if (DateFormat.is24HourFormat(context)) timeFormat24h else timeFormat12h
                    val prefix = ticket.courtAccessTimeLabel
                    listOf(prefix, format.format(accessTime)).joinToString(" ").toTextModel()
                }
                val uiCourtAccess = ticket.courtAccess?.let {
                    "${config.ticketDetailsAccessLabel} $it".toTextModel()
                }

                // Seating labels come from TicketHelpers.x, given the ticket and its qrColor.
                val uiSquareLabels = TicketHelpers.x(ticket, qrColor)

                // Both partners use the same image options and, on click, send their URL through
                // onUrlClick (type 2).
                val uiPartner1 = TicketAction(
                    image = ImageUiUrl(
                        url = config.ticketDetailsPartner1Logo,
                        transform = ImageOptions(8)
                    ),
                    action = createNoParamHandler { onUrlClick(config.ticketDetailsPartner1Url.orEmpty()) }
                )

                val uiPartner2 = TicketAction(
                    image = ImageUiUrl(
                        url = config.ticketDetailsPartner2Logo,
                        transform = ImageOptions(8)
                    ),
                    action = createNoParamHandler { onUrlClick(config.ticketDetailsPartner2Url.orEmpty()) }
                )

                // Order id and barcode rows show empty values when order or barcode is null.
                val uiOrderId = LabelValue(
                    StringValue(config.ticketDetailsOrderIdLabel.orEmpty()),
                    StringValue(order?.id.orEmpty())
                )

                val uiTicketId = LabelValue(
                    StringValue(config.ticketDetailsTicketIdLabel.orEmpty()),
                    StringValue(ticketId)
                )

                val uiTicketBarCode = LabelValue(
                    StringValue(config.ticketDetailsTicketBarcodeIdLabel.orEmpty()),
                    StringValue(barcode.orEmpty())
                )

                // displayPrice picks a euro amount or the no-price mention. 25.5 rounds to 2550
                // cents, not whole, so priceFormat gives "25.50€"; 19.999 rounds to 2000 cents, so
                // wholeNumberFormat gives "20€"; a null price gives "0€".
                val uiPrice = ticket.price.let { price ->
                    if (ticket.displayPrice) {
                        // Whole amounts are shown without decimals
                        val formattedPrice = if (Math.round((price ?: 0.0) * 100) % 100 == 0L) {
                            wholeNumberFormat.format(price ?: 0.0)
                        } else {
                            priceFormat.format(price)
                        }
                        formattedPrice + "\u20ac"
                    } else {
                        config.ticketsDetailsNoPriceDisplayMention.orEmpty()
                    }
                }.let { text ->
                    LabelValue(
                        StringValue(config.ticketDetailsPriceLabel.orEmpty()),
                        StringValue(text)
                    )
                }

                // Title, last name and first name go through filterNonEmpty and are joined with
                // single spaces.
                val uiBought = LabelValue(
                    StringValue(config.ticketDetailsBuyerLabel.orEmpty()),
                    StringValue(
                        filterNonEmpty(order?.buyer?.title, order?.buyer?.lastName, order?.buyer?.firstName)
                            .joinToString(" ")
                    )
                )

                // Every ticket shares onSelected, the type-3 handler, which sends OnPageSelected
                // for the string it gets.
                TicketDetailsUi(
                    id = ticketId,
                    qrCodeUrl = uiQrCode,
                    backgroundColor = uiQrColor,
                    strokeColor = uiBackgroundStrokeColor,
                    notAssignedTitle = uiNoQrCodePlaceholderText,
                    notAssignedBody = uiNoQrCodePopinText,
                    tag = uiTag,
                    upgradeInfo = uiUpgrade,
                    identity = uiHolderName,
                    buyerIdentityColor = uiHolderNameColor,
                    birthday = uiBirthDateEnabled,
                    transitionInProgress = uiGenerationInProgress,
                    assign = uiAssignEnabled,
                    transmit = uiTransmitEnabled,
                    gatesInfo = uiGates,
                    gatesTimeInfo = uiGatesOpeningTime,
                    showAnimatedStroke = isActive,
                    courtName = uiCourt,
                    accessTime = uiCourtAccessTime,
                    accessValue = uiCourtAccess,
                    seatingInfo = uiSquareLabels,
                    partner1 =  uiPartner1,
                    partner2 =  uiPartner2,
                    orderInfo = uiOrderId,
                    ticketIdInfo = uiTicketId,
                    barcodeIdInfo = uiTicketBarCode,
                    ticketAmountInfo = uiPrice,
                    buyerIdentityInfo = uiBought,
                    status = ticketStatus,
                    onSelected = onTicketTertiaryAction
                )
            }.map { ticketDetailsItem ->
                TicketDetailsItem(ticketDetailsItem)
            }

            // Loaded model: isLoading is false, and currentIndex may be -1.
            return TicketDetailsUiState(
                dateText = uiDate,
                title = uiTitle,
                subtitle = uiHeaderInfos,
                currentIndex = currentIndex,
                isLoading = false,
                allowScreenshots = enableScreenshot,
                popup = transmissionAlertData,
                items = sessionState,
                inputConsumer = listClickHandler
            )
        }

        // Blank texts and no popup; isLoading is true only while the scene is a LoadingState, and
        // screenshots still follow the config.
        return TicketDetailsUiState(
            dateText = "".toTextModel(),
            title = "".toTextModel(),
            subtitle = "".toTextModel(),
            currentIndex = 0,
            isLoading = sourceScene is LoadingState,
            popup = null,
            allowScreenshots = enableScreenshot,
            items = emptyList(),
            inputConsumer = listClickHandler
        )
    }

    /**
     * These fields are declared after map but set during construction, so they exist before map
     * runs on the built object; each gets this mapper and a fixed type number.
     */
    private val spannableClickHandler = EventDispatcher(this, 0)
    private val headerClickHandler = EventDispatcher(this, 1)
    private val onUrlClick = TicketActionHandler(this, 2)
    private val listClickHandler = EventDispatcher(this, 2)
    private val dateLabelFormatter = DateLabelFormatter(0)
    private val onTicketTertiaryAction = TicketActionHandler(this, 3)
    /**
     * Receives the upgrade title and paragraph from the upgrade icon's click handler.
     */
    private val textClickHandler = CommandAction(this, 2)
    /**
     * Shared GMT+0 hour formats: "H:mm" gives 24-hour times with no leading zero, "h:mm a" adds
     * the locale's AM/PM marker.
     */
    private val timeFormat24h: SimpleDateFormat = SimpleDateFormat("H:mm", LocaleUtils.getLocale())
        .apply { timeZone = TimeZone.getTimeZone("GMT+0") }
    private val timeFormat12h: SimpleDateFormat = SimpleDateFormat("h:mm a", LocaleUtils.getLocale())
        .apply { timeZone = TimeZone.getTimeZone("GMT+0") }
    /**
     * "##.00" always prints two decimals and "##" none; both round half-even and use the default
     * locale's separators.
     */
    private val priceFormat = DecimalFormat("##.00")
    private val wholeNumberFormat = DecimalFormat("##")
}
