/*
 * Events the feature emits for its host to handle; OpenTicket, TransferTicket and OpenKnowMore
 * copy fields from the clicked input, and LogoutUser follows an expired token.
 */
package com.galvimex.dradato.ui.tickets.list.feature

internal sealed interface TicketListOutputEvent {
    data class OpenKnowMore(val title: CharSequence, val body: CharSequence, val closeButton: CharSequence) :
        TicketListOutputEvent

    data class OpenTicket(val ticketId: String, val sessionId: String) : TicketListOutputEvent
    data class TransferTicket(val sessionId: String, val ticketId: String) : TicketListOutputEvent
    object ImportTickets : TicketListOutputEvent
    object LogoutUser : TicketListOutputEvent
}
