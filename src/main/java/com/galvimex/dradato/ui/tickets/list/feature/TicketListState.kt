/*
 * Wraps a single scene describing the ticket list's content, failure or empty state.
 */
package com.galvimex.dradato.ui.tickets.list.feature

import model.Scene

data class TicketListState(
    val scene: Scene<TicketListData, Throwable, Unit>
)
