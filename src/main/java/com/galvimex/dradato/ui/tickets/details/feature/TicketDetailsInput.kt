/*
 * Inputs the feature reduces: Ui comes from the screen, while Internal carries load results and
 * clicks.
 */
package com.galvimex.dradato.ui.tickets.details.feature

import ticketing.TicketConfig
import ticketing.TicketSession

sealed interface TicketDetailsInput {
    sealed interface Ui : TicketDetailsInput {
        object LoadContent : Ui
    }

    sealed interface Internal : TicketDetailsInput {

        data class NewContent(
            val session: TicketSession,
            val config: TicketConfig,
        ) : Internal

        data class LoadError(val e: Throwable) : Internal

        /**
         * Implements TicketDetailsInput directly, not Internal, despite being nested there.
         */
        class OnPartnerLogoClick(val url: String) : TicketDetailsInput
    }
}
