/*
 * Formats birth dates in the device's day, month and year order, and builds a ticket beneficiary's
 * display name from the ticket's name parts and the config's label.
 */
package com.galvimex.dradato.ui.tickets

import android.content.Context
import ticketing.TicketConfig
import ticketing.TicketItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import analytics.LocaleUtils

private fun getBirthDf(context: Context): DateFormat {
    val dateFormatOrder = android.text.format.DateFormat.getDateFormatOrder(context)
    // Each order code maps to a padded field and any other character is dropped. For example,
    // order "dMy" gives "dd/MM/yyyy" and "yMd" gives "yyyy/MM/dd".
    val birthDateFormatPattern = dateFormatOrder.toList().mapNotNull { dateFormatCode ->
        when (dateFormatCode) {
            'd' -> "dd"
            'M' -> "MM"
            'y' -> "yyyy"
            else -> null
        }
    }.joinToString(separator = "/")
    return SimpleDateFormat(birthDateFormatPattern, LocaleUtils.getLocale())
}

fun Context.formatBirthDate(birthdayLabel: String, date: Date): String =
    birthdayLabel + ": " + getBirthDf(this).format(date)

fun TicketConfig.getTicketBeneficiaryIdentity(
    ticket: TicketItem
): String {
    // Null parts are skipped, so a ticket with only a last name yields that name with no stray
    // spaces.
    var identity = listOfNotNull(
        ticket.civility,
        ticket.firstName,
        ticket.lastName
    ).joinToString(separator = " ")

    // Only a non-holder gets the trimmed beneficiary label appended, and only when that label is
    // not empty.
    if (!ticket.isHolder) {
        if (this.beneficiaryLabel.isNotEmpty()) {
            identity = "$identity ${this.beneficiaryLabel.trim()}"
        }
    }

    return identity
}
