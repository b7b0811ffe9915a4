/*
 * Lists the outward events of the import feature; ViewMyTickets is its only member.
 */
package com.galvimex.dradato.ui.tickets.importing.feature

sealed interface TicketImportOutputEvent {
    object ViewMyTickets : TicketImportOutputEvent
}
