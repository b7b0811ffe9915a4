/*
 * Holds the sessions and config passed to the content scene.
 */
package com.galvimex.dradato.ui.tickets.list.feature

import tickets.TicketConfig
import tickets.TicketSession

data class TicketListData(
    val data: List<TicketSession>,
    val config: TicketConfig
)
