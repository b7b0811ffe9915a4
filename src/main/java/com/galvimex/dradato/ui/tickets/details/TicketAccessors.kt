package com.galvimex.dradato.ui.tickets.details

import app.account.Account
import com.galvimex.dradato.models.tickets.Gate
import com.galvimex.dradato.models.tickets.PoiTicket
import com.galvimex.dradato.models.tickets.PoiTicketList
import com.galvimex.dradato.models.tickets.Spectator
import com.galvimex.dradato.models.tickets.Ticket
import com.galvimex.dradato.ui.tickets.TicketResaleDialog

// The older details screen reads the ticket model through accessor calls; each one names the field
// of models.tickets.Ticket (or of its spectator, gates and the account) that it stands for.

fun Ticket.title(): String = label
fun Ticket.subtitle(): String = zone.orEmpty()
fun Ticket.dateTime(): String = date
fun Ticket.gates(): List<Gate> = gates
fun Ticket.holderName(): String = spectator?.let { "${it.firstName} ${it.lastName}" }.orEmpty()
fun Ticket.hasSeat(): Boolean = isFreeSeating
fun Ticket.tribune(): String? = stand.takeIf { it.isNotEmpty() }
fun Ticket.stairs(): String? = stairs
fun Ticket.row(): String? = row
fun Ticket.place(): String? = seatNumber
fun Ticket.category(): String = categoryLabel
fun Ticket.boxNumber(): String? = access
fun Ticket.boxNumberInt(): Int = access?.toIntOrNull() ?: 0
fun Ticket.type(): String = type
fun Ticket.note(): String = contingentLabel
fun Ticket.spectator(): Spectator? = spectator
fun Ticket.qrCodeData(): String = barCode
fun Ticket.canEdit(): Boolean = forwardingIsAuthorized
fun Ticket.isBuyer(): Boolean = isBuyer

/** The spectator that the buyer handed the ticket on to; null while the buyer holds it. */
fun Ticket.delegation(): Spectator? = spectator?.takeIf { isRecipient && !it.isEmptySpectator() }

/** The ticket's upgrade (its contingent); null when it has none. */
fun Ticket.upgrade(): Upgrade? = contingentLabel.takeIf { it.isNotEmpty() }?.let { Upgrade(it) }

class Upgrade(val label: String) {
    fun label() = label
}

fun Gate.name(): String = code
fun PoiTicket.poiId(): String = id
fun PoiTicket.name(): String = titrefr
fun PoiTicket.stairs(): Int = escalier
fun PoiTicketList.pois(): List<PoiTicket> = poiTicketList

/** Sets what confirming the dialog runs. */
fun TicketResaleDialog.setOnConfirmListener(listener: () -> Unit) {
    onConfirmListener = listener
}

fun Spectator.firstName(): String = firstName
fun Spectator.lastName(): String = lastName
fun Spectator.gender(): String = civility
fun Spectator.birthday(): String = birthDate
fun Spectator.email(): String = email

fun Account.firstName(): String? = displayName()?.substringBefore(" ")
fun Account.lastName(): String? = displayName()?.substringAfter(" ", "")
fun Account.gender(): String? = null
fun Account.birthday(): String? = null
