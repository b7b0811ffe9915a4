/*
 * Loaded screen content: initialIndex is the ticket's position in session.tickets, or -1.
 */
package com.galvimex.dradato.ui.tickets.details.feature

import ticketing.TicketConfig
import ticketing.TicketSession

data class TicketDetailsData(
    val session: TicketSession,
    val config: TicketConfig,
    val initialIndex: Int,
)
