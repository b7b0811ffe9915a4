/*
 * Events emitted outside state; OpenWebLink carries the clicked partner URL.
 */
package com.galvimex.dradato.ui.tickets.details.feature

sealed interface TicketDetailsOutputEvent {
    data class OpenWebLink(
        val url: String,
    ) : TicketDetailsOutputEvent
}
