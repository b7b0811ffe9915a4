/*
 * Base for ticket list rows; TicketAdapter uses each row's type as its view type.
 */
package com.galvimex.dradato.ui.tickets

abstract class TicketsAdapterItem(val type: Int) {

    open val itemType: Int
        get() = type

    companion object {
        const val TYPE_TICKET = 0
        const val TYPE_EMPTY = 2
    }
}
