/*
 * The only output event opens a know-more view, passing its body and button text.
 */
package com.galvimex.dradato.ui.tickets.transmit.feature

sealed interface TicketTransmitOutputEvent {
    data class OpenKnowMore(
        val body: CharSequence,
        val button: CharSequence
    ) : TicketTransmitOutputEvent
}
