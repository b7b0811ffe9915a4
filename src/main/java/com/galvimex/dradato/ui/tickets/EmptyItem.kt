package com.galvimex.dradato.ui.tickets

/**
 * Placeholder entry with no data; onBind skips it because its type is not TYPE_TICKET.
 */
class EmptyItem : TicketsAdapterItem(TicketsAdapterItem.TYPE_EMPTY)
