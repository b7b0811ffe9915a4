/*
 * Holds the screen state: the ticket's loading scene, the entered email (non-null here), a loading
 * flag, and an optional transmit error and success code.
 */
package com.galvimex.dradato.ui.tickets.transmit.feature

import common.Progress
import model.Scene

data class TicketTransmitState(
    val ticketScene: Scene<TicketData, Throwable, Progress>,
    val email: String,
    val emailTransmitError: EmailTransmitError? = null,
    val isLoading: Boolean,
    val transmitSuccessCode: String? = null
)
