/*
 * Declares the events the tickets calendar feature sends out: logout, importing or tracking
 * tickets with a withTickets flag, and opening a URL.
 */
package com.galvimex.dradato.ui.tickets.calendar.feature

sealed interface TicketsCalendarOutputEvent {
    object LogoutUser : TicketsCalendarOutputEvent

    data class ImportTickets(val withTickets: Boolean) : TicketsCalendarOutputEvent
    data class TrackTickets(val withTickets: Boolean) : TicketsCalendarOutputEvent
    data class OpenWebsite(val url: String) : TicketsCalendarOutputEvent
}
