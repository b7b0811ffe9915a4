/*
 * One date filter choice with its ticket count; a timestamp of 0 marks the add-tickets entry.
 */
package com.galvimex.dradato.ui.tickets

class TicketFilterItem(

    var timestamp: Long,
    var date: String,
    var count: Int
) {

    var isAddTickets = false
        get() = timestamp == 0L
}
