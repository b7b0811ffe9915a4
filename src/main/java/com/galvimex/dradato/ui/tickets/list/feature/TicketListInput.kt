/*
 * Defines the inputs the feature reduces: Ui inputs drive loading and clicks, and Internal
 * NewContent carries refresh results.
 */
package com.galvimex.dradato.ui.tickets.list.feature

import request.RequestState
import tickets.TicketConfig
import tickets.TicketItem
import tickets.TicketSession
import tickets.TicketsData

internal sealed interface TicketListInput {
    sealed interface Ui : TicketListInput {
        object LoadContent : Ui
        class OpenTicket(val ticket: TicketItem) : Ui
        data class TransferTicket(val ticket: TicketItem) : Ui
        class OpenKnowMore(val config: TicketConfig) : Ui
        object ImportTicketsClick : Ui
    }

    sealed interface Internal : TicketListInput {
        data class NewContent(
            val data: TicketsData?,
            val requestState: RequestState
        ) : Internal {
            /**
             * Derived in the body, so they are null when data is null and are left out of the data
             * class equals and hashCode.
             */
            val sessions: List<TicketSession>? = data?.sessions
            val config: TicketConfig? = data?.config
        }
    }
}
