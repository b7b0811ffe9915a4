/*
 * Wraps one Ticket as a TYPE_TICKET row for TicketAdapter to bind.
 */
package com.galvimex.dradato.ui.tickets

import ticketdata.Ticket

class TicketItem(val ticket: Ticket) : TicketsAdapterItem(TicketsAdapterItem.TYPE_TICKET)
