/*
 * Immutable import screen state: the config load scene, the entered code and its validation
 * result.
 */
package com.galvimex.dradato.ui.tickets.importing.feature

import j9.TicketConfig
import t7.Scene
import t7.ValidateState

data class TicketImportState(
    val ticketConfigScene: Scene<TicketConfig, Throwable, Unit>,
    val code: String,
    val validateState: ValidateState<String?, String?>,
)
