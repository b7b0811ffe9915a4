/*
 * Models the messages the ticket import feature accepts: Internal ones carry asynchronous results
 * back in, and UI ones report user actions and config loads.
 */
package com.galvimex.dradato.ui.tickets.importing.feature

sealed interface TicketImportInput {

    sealed interface Internal : TicketImportInput {
        /**
         * Carries a function that maps the current state to a new one.
         */
        data class HandleScene(val delegate: (TicketImportState) -> TicketImportState) : Internal
        data class OnCodeValidated(val message: String?) : Internal
        data class OnCodeNotValidated(val message: String?) : Internal
    }

    sealed interface UI : TicketImportInput {
        data class LoadConfig(val force: Boolean) : UI
        data class OnCodeChanged(val code: String?) : UI
        object OnValidateCodeClicked : UI
        object OnViewMyTicketsClicked : UI
        object OnImportOtherTicketsClicked : UI
        object OnSuccessPopupClosed : UI
    }
}
