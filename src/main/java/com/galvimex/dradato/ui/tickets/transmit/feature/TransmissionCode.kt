package com.galvimex.dradato.ui.tickets.transmit.feature

import app.api.model.TransmissionResponse

/** The code that the transmission's recipient imports the ticket with. */
val TransmissionResponse.code: String? get() = transmissionCode
