/*
 * Turns a TicketDetailsState into a TicketDetailsUiState. When the scene yields details, each
 * ticket in the session becomes one TicketDetailsCell with formatted texts, label/value rows,
 * partner logos and seating info; otherwise an empty state is returned whose loader follows the
 * scene's loading flag. The private TicketConfig extensions build each row by pairing a config
 * label with a ticket field. Times go through GMT+0 formatters picked on each use by the device's
 * 24-hour setting, and partner logo clicks flow back to the input consumer.
 */
package com.galvimex.dradato.ui.tickets.details.ui

import android.content.Context
import com.galvimex.dradato.ui.tickets.bannerColor
import com.galvimex.dradato.ui.tickets.formatBirthDate
import com.galvimex.dradato.ui.tickets.getTicketBeneficiaryIdentity
import com.galvimex.dradato.ui.tickets.toSeatingInfo
import com.galvimex.dradato.ui.tickets.details.feature.TicketDetailsInput
import com.galvimex.dradato.ui.tickets.details.feature.TicketDetailsState
import com.galvimex.dradato.ui.tickets.details.ui.cell.TicketDetailsCell
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import ticketing.TicketConfig
import ticketing.TicketItem
import lc.DateFormatter
import utils.AppLocales
import uimodel.ImageUrlBinder
import uimodel.LocalizedText
import app.model6.StringValue
import uimodel.PartnerLogoUi
import uimodel.TextBinder
import mvi.InputConsumer
import mvi.UiMapper
import mapping.detailsOf
import mapping.formatBirthday
import extensions.isLoading
import mapping.partnerLogos

internal class TicketDetailsStateUiMapper(
    private val context: Context,
    private val inputConsumer: InputConsumer<TicketDetailsInput>
) : UiMapper<TicketDetailsState, TicketDetailsUiState> {
    /**
     * Built once and shared by every partner logo list, so any logo click forwards its URL to the
     * input consumer as an internal input.
     */
    private val onPartnerLogoClick: (String) -> Unit = { url ->
        inputConsumer.consume(TicketDetailsInput.Internal.OnPartnerLogoClick(url))
    }
    /**
     * Adapts the Context extension formatBirthDate to the function shape formatBirthday takes; the
     * lambda's context parameter shadows the field.
     */
    private val birthdayFormatter: (Context, String, Date) -> String =
        { context, birthdayLabel, date -> context.formatBirthDate(birthdayLabel, date) }
    /**
     * Both formats use the primary app locale and GMT+0, so epoch values render as UTC wall-clock
     * time, e.g. 3600000 ms formats as 1:00 in 24-hour form.
     */
    private val timeFormat24 = SimpleDateFormat("H:mm", AppLocales.primary())
        .apply {
            timeZone = TimeZone.getTimeZone("GMT+0")
        }
    private val timeFormat12 = SimpleDateFormat("h:mm a", AppLocales.primary())
        .apply {
            timeZone = TimeZone.getTimeZone("GMT+0")
        }
    /**
     * Re-evaluated on every access, so a change to the device's 24-hour setting applies on the
     * next mapping without rebuilding the mapper.
     */
    private val timeFormat: SimpleDateFormat
        get() = if (android.text.format.DateFormat.is24HourFormat(context)) timeFormat24 else timeFormat12
    /**
     * Keeps at most two fraction digits and drops trailing zeros, e.g. 12.0 formats as 12 and
     * 12.50 as 12.5, with the decimal separator of the default locale.
     */
    private val priceFormat = DecimalFormat("0.##")

    override fun mapFrom(state: TicketDetailsState): TicketDetailsUiState {
        // A null result selects the empty fallback branch below.
        val details = state.scene.detailsOf()

        return if (details != null) {
            // Computed once and reused for every cell's banner and seating info.
            val bannerColor = details.session.bannerColor()
            TicketDetailsUiState(
                date = TextBinder.plain(DateFormatter.format(details.session.date).orEmpty()),
                name = TextBinder.plain(details.session.title),
                cells = details.session.tickets.mapIndexed { index, ticket ->
                    TicketDetailsCell(
                        TicketDetailsUi(
                            id = ticket.ticketNumber,
                            selectedIndex = 0,
                            orderLabel = TextBinder.plain(details.config.ticketOrderLabel(ticketCount = details.session.quantity, index)),
                            qrCode = ticket.barcode,
                            colorBanner = bannerColor,
                            tag = details.config.tag(ticket)?.let { TextBinder.plain(it) },
                            owner = TextBinder.plain(details.config.getTicketBeneficiaryIdentity(ticket)),
                            birthday = ticket.birthDate?.let {
                                // Built from the config label and the date through
                                // birthdayFormatter, then wrapped as formatted rather than plain
                                // text.
                                formatBirthday(details.config.birthdayLabel, it, birthdayFormatter)
                                    .let { formattedBirthday ->
                                        TextBinder.formatted(formattedBirthday)
                                    }
                            },
                            gatesInfo = details.config.gatesInfo(ticket),
                            gatesOpening = details.config.gatesOpening(ticket),
                            partner1 = PartnerLogoUi(
                                background = ImageUrlBinder.from(details.config.partnerLogo1Url),
                                logos = details.config.partnerLogos1.partnerLogos(onPartnerLogoClick)
                            ),
                            partner2 = PartnerLogoUi(
                                background = ImageUrlBinder.from(details.config.partnerLogo2Url),
                                logos = details.config.partnerLogos2.partnerLogos(onPartnerLogoClick)
                            ),
                            orderId = details.config.orderId(ticket),
                            ticketId = details.config.ticketId(ticket),
                            barcodeId = details.config.barcodeId(ticket),
                            ticketAmount = details.config.ticketAmount(ticket),
                            buyerIdentity = details.config.buyerIdentity(ticket),
                            courtName = TextBinder.plain(ticket.zone),
                            accessTime = ticket.entryTime?.let {
                                // entryTime is converted to Long and read as epoch milliseconds; a
                                // null entryGate is dropped so only the time remains, e.g. gate B
                                // with 3600000 gives "B 1:00" on a 24-hour device.
                                TextBinder.plain(
                                    listOfNotNull(ticket.entryGate, timeFormat.format(Date(it.toLong()))).joinToString(" ")
                                )
                            },
                            accessValue = ticket.seatNumber?.let {
                                // Present only for a non-null seat number, which is shown after
                                // the config's seatPrefix and a space.
                                TextBinder.plain(details.config.seatPrefix + " " + it)
                            },
                            currentTimeCorrection = details.session.timestamp,
                            seatingInfo = ticket.toSeatingInfo(bannerColor)
                        )
                    )
                },
                initialPageIndex = details.initialIndex,
                isLoaderVisible = false
            )
        } else {
            // No details: empty texts and cells, page 0, and the loader shown only while the scene
            // reports loading.
            TicketDetailsUiState(
                date = TextBinder.plain(""),
                name = TextBinder.plain(""),
                cells = listOf(),
                initialPageIndex = 0,
                isLoaderVisible = state.scene.isLoading()
            )
        }
    }

    private fun TicketConfig.barcodeId(ticket: TicketItem) = LabelValue(
        label = StringValue(barcodeLabel),
        value = StringValue(ticket.barcode)
    )

    /**
     * Null name parts are dropped before joining with spaces, so a missing middle name leaves no
     * double space.
     */
    private fun TicketConfig.buyerIdentity(ticket: TicketItem) = LabelValue(
        label = StringValue(buyerLabel),
        value = StringValue(listOfNotNull(ticket.firstName, ticket.middleName, ticket.lastName).joinToString(" "))
    )

    /**
     * The singular label is used for zero or one gate and the plural one otherwise; gates are
     * comma-joined, e.g. [A, B] gives "A, B" under gatesLabel.
     */
    private fun TicketConfig.gatesInfo(ticket: TicketItem) = LabelValue(
        label = StringValue(
            value = if (ticket.gates.size <= 1)
                gateLabel
            else
                gatesLabel
        ),
        value = StringValue(ticket.gates.joinToString(", "))
    )

    /**
     * stadiumAccessTime is read as epoch milliseconds and shown in the current 12- or 24-hour
     * GMT+0 format.
     */
    private fun TicketConfig.gatesOpening(ticket: TicketItem) = LabelValue(
        label = StringValue(gatesOpeningLabel),
        value = StringValue(timeFormat.format(Date(ticket.stadiumAccessTime)))
    )

    private fun TicketConfig.orderId(ticket: TicketItem) = LabelValue(
        label = StringValue(orderIdLabel),
        value = StringValue(ticket.orderNumber)
    )

    private fun TicketConfig.ticketId(ticket: TicketItem) = LabelValue(
        label = StringValue(ticketIdLabel),
        value = StringValue(ticket.ticketNumber)
    )

    /**
     * The index is 0-based and shifted by one, e.g. index 0 with ticketCount 3 gives ticketLabel
     * followed by "1/3".
     */
    private fun TicketConfig.ticketOrderLabel(ticketCount: Int, index: Int) = "$ticketLabel ${index + 1}/$ticketCount"

    /**
     * The price goes through priceFormat and gets a euro sign appended, e.g. 25.0 gives "25€".
     */
    private fun TicketConfig.ticketAmount(ticket: TicketItem) = LabelValue(
        label = StringValue(amountLabel),
        value = StringValue("${priceFormat.format(ticket.price)}€")
    )

    /**
     * Joins non-empty notes and, for reserved tickets, reservedLabel with " - ", so notes VIP on a
     * reserved ticket give "VIP - " plus reservedLabel; when neither applies the list stays empty
     * and null is returned.
     */
    private fun TicketConfig.tag(ticket: TicketItem): String? {
        val list = mutableListOf<String?>()
        if (!ticket.notes.isNullOrEmpty()) {
            list.add(ticket.notes)
        }
        if (ticket.isReserved) list.add(reservedLabel)
        return list.takeIf { it.isNotEmpty() }?.joinToString(" - ")
    }
}
