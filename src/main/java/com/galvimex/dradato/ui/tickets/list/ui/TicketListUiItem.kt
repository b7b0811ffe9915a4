/*
 * Sealed set of row kinds a ticket list can show, so a `when` over them must cover each kind;
 * every row holds a string id and localized text, with actions kept as ClickAction values.
 */
package com.galvimex.dradato.ui.tickets.list.ui

import uikit.CellItem
import uikit.ClickAction
import uikit.LocalizedText

sealed interface TicketListUiItem {

    data class Introduction(
        val id: String,
        val text: LocalizedText,
        val knowMore: ClickAction,
    ) : TicketListUiItem

    data class Title(
        val id: String,
        val title: LocalizedText,
        val subTitle: LocalizedText?,
    ) : TicketListUiItem

    data class Ticket(
        val id: String,
        val counter: LocalizedText,
        val owner: LocalizedText,
        val birth: LocalizedText?,
        val court: LocalizedText,
        val transfer: ClickAction,
        val open: ClickAction,
    ) : TicketListUiItem, CellItem {

        /**
         * A click on the whole cell runs open, never transfer.
         */
        override fun onClicked() {
            open.onClicked()
        }
    }

    data class ExceededBlock(
        val id: String,
        val title: LocalizedText,
        val description: LocalizedText,
    ) : TicketListUiItem
}
