package com.galvimex.dradato.ui.tickets

import com.galvimex.dradato.models.tickets.Gate
import com.galvimex.dradato.models.tickets.Spectator
import com.galvimex.dradato.models.tickets.Ticket
import com.galvimex.dradato.ui.tickets.details.Upgrade
import com.galvimex.dradato.ui.tickets.details.upgrade
import java.text.SimpleDateFormat
import java.util.Locale

// The older ticket list reads the ticket model under these names; each one names the field of
// models.tickets.Ticket (or of its spectator and gates) that it stands for.

val Ticket.holderInfo: String get() = contingentLabel
val Ticket.dateTime: String get() = date
val Ticket.sessionName: String get() = label
val Ticket.isOpenSeating: Boolean get() = isFreeSeating
val Ticket.tribune: String? get() = stand.takeIf { it.isNotEmpty() }
val Ticket.place: String? get() = seatNumber
val Ticket.category: String get() = categoryLabel
val Ticket.seatTypeId: Int get() = format
val Ticket.boxNumber: String? get() = access
val Ticket.upgrade: Upgrade? get() = upgrade()

/** The day of the week of the ticket's date ("yyyy-MM-dd HH:mm"), in the device's language; "" when it cannot be read. */
val Ticket.day: String
    get() = runCatching {
        SimpleDateFormat("EEEE", Locale.getDefault()).format(SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).parse(date)!!)
    }.getOrDefault("")

fun Ticket.getDate(): String = date

/** The session's date has passed. */
fun Ticket.isExpired(): Boolean =
    runCatching { SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).parse(date)!!.time < System.currentTimeMillis() }.getOrDefault(false)

/** A reservation, whose ticket cannot be shown yet. */
fun Ticket.isUnavailable(): Boolean = isReservation()

/** A ticket without an id, which opens nothing. */
fun Ticket.isDisabled(): Boolean = isEmptyTicket()

/** True once a spectator is named on the ticket; null while nobody is. */
val Spectator.isAssigned: Boolean? get() = if (isEmptySpectator()) null else true

val Gate.name: String get() = code

private const val DATE_PATTERN = "yyyy-MM-dd' 'HH:mm"
