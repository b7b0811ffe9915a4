/*
 * Lists every input the ticket-transmit feature accepts: user actions sit under UI, and results
 * such as loaded ticket data, errors and transmit outcomes sit under Internal.
 */
package com.galvimex.dradato.ui.tickets.transmit.feature

sealed interface TicketTransmitInput {
    sealed interface UI : TicketTransmitInput {
        object KnowMoreClick : UI

        data class LoadConfig(
            val force: Boolean
        ) : UI

        data class OnEmailChanged(
            val email: String?
        ) : UI

        object OnTransmitEmailClicked : UI

        object OnSuccessPopupClosed : UI
    }

    sealed interface Internal : TicketTransmitInput {
        data class NewData(
            val ticketData: TicketData
        ) : Internal

        data class Error(
            val error: Throwable
        ) : Internal

        data class OnTransmitSuccess(
            val code: String
        ) : Internal

        /**
         * The message is nullable, unlike the Throwable in Error, so a failed transmit may arrive
         * with no text.
         */
        data class OnTransmitFailed(
            val message: String?
        ) : Internal
    }
}
