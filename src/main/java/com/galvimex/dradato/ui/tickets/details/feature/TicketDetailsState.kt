/*
 * Whole screen state: one Scene holding loaded data, a Throwable, or loading.
 */
package com.galvimex.dradato.ui.tickets.details.feature

import model.Scene

data class TicketDetailsState(
    val scene: Scene<TicketDetailsData, Throwable, Unit>,
)
