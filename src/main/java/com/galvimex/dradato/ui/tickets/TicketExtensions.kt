/*
 * Maps ticketing models to UI values: a summary's banner color, a field's label and value pair,
 * and a ticket's seating block built from its area, row and seat fields.
 */
package com.galvimex.dradato.ui.tickets

import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.details.ui.LabelValue
import com.galvimex.dradato.ui.tickets.details.ui.SeatingInfoUI
import ticketing.TicketField
import ticketing.TicketItem
import ticketing.TicketStatus
import ticketing.TicketSummary
import uimodel.ColorUI
import uimodel.ImageBackgroundBinder
import uimodel.LocalizedText
import app.model6.StringValue

fun TicketSummary.bannerColor(): ColorUI =
    when (status) {
        // Past and future tickets always get light grey. Any other status uses the summary's color
        // code, with light grey passed as the fallback.
        TicketStatus.PAST,
        TicketStatus.FUTURE ->
            ImageBackgroundBinder.fromResource(R.color.light_grey)
        else ->
            ImageBackgroundBinder.fromString(colorCode, ImageBackgroundBinder.fromResource(R.color.light_grey))
    }

fun TicketField.toLabelValue() =
    LabelValue(StringValue(label), StringValue(value))

fun TicketItem.toSeatingInfo(color: ColorUI) =
    SeatingInfoUI(
        area.toLabelValue(),
        row.toLabelValue(),
        seat.toLabelValue(),
        StringValue(seatingNote),
        color
    )
