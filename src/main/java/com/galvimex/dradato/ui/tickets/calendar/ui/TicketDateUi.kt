/*
 * Holds one calendar date cell's display data; a click on the cell just runs the supplied handler.
 */
package com.galvimex.dradato.ui.tickets.calendar.ui

import j9.TicketDateStatus
import java.util.Date
import t7.CellItem
import t7.LocalizedText
import x7.RefreshHandler

data class TicketDateUi(
    val id: Long,
    val day: LocalizedText,
    val month: LocalizedText,
    val status: TicketDateStatus,
    val isSelected: Boolean,
    val date: Date,
    private val clickHandler: RefreshHandler,
) : CellItem {
    /**
     * Invokes the handler with no arguments.
     */
    override fun onClicked() {
        clickHandler.invoke()
    }
}
