/*
 * Bundles a ticket with its session and config for transmitting.
 */
package com.galvimex.dradato.ui.tickets.transmit.feature

import ticketing.TicketConfig
import ticketing.TicketItem
import ticketing.TicketSession
import java.util.Date

data class TicketData(
        val session: TicketSession,
        val ticket: TicketItem,
        val config: TicketConfig,
) {
    /**
     * Both values are read from the session once, at construction.
     */
    val sessionLabel: String = session.label
    val ticketDate: Date = session.date
}
