/*
 * Renders a session header in the ticket list, writing the title and subTitle of
 * TicketListUiItem.Title into the two text views of ticket_list_session_title_item.
 */
package com.galvimex.dradato.ui.tickets.list.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.list.ui.TicketListUiItem

import r7.BaseCell
import r7.CellViewHolder

import t7.TextBinder

import z7.SessionTitleBinding

/**
 * Takes no decoration argument, so decoration is whatever BaseCell supplies.
 */
data class TicketSessionTitleCell(
    override val data: TicketListUiItem.Title,
) : BaseCell<TicketListUiItem.Title, SessionTitleBinding>() {
    override val uniqueId: String = data.id
    override val viewType: Int = R.layout.ticket_list_session_title_item

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): SessionTitleBinding = SessionTitleBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: CellViewHolder<SessionTitleBinding>, position: Int) {
        // Views are found by binding a new SessionTitleBinding to holder.itemView instead of
        // reading holder.binding.
        SessionTitleBinding.bind(holder.itemView).apply {
            TextBinder.setText(title, data.title)
            TextBinder.setText(subtitle, data.subTitle)
        }
    }
}
