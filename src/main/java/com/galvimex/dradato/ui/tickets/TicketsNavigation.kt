package com.galvimex.dradato.ui.tickets

import androidx.fragment.app.FragmentManager
import com.galvimex.dradato.ui.tickets.details.ui.TicketDetailsFragment
import com.galvimex.dradato.ui.tickets.importing.ui.TicketImportFragment
import com.galvimex.dradato.ui.tickets.transmit.ui.TicketTransmitFragment

// The ticket screens' moves between one another inside the tickets activity.

fun TicketsActivity.openTicketDetails(sessionId: String, ticketId: String) =
    showFragment(TicketDetailsFragment.newInstance(sessionId, ticketId))

fun TicketsActivity.openTicketTransmit(sessionId: String, ticketId: String) =
    showFragment(TicketTransmitFragment.newInstance(sessionId, ticketId))

fun TicketsActivity.openTicketImport() = showFragment(TicketImportFragment.newInstance())

/** Back to the calendar, which lies under every other ticket screen. */
fun TicketsActivity.openCalendar() = supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

/** The older ticket list's way to a ticket's details. */
fun TicketsActivity.openTicketDetailsFragment(ticket: com.galvimex.dradato.models.tickets.Ticket) =
    showFragment(com.galvimex.dradato.ui.tickets.details.TicketDetailsFragment.newInstance(ticket))
