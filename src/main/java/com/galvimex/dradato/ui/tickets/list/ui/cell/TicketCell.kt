/*
 * Renders one ticket row of a RecyclerView list from a TicketListUiItem.Ticket. BaseCell first
 * calls createViewBinding to inflate item_ticket, then onBindViewHolder copies the ticket's text
 * fields into the TicketBinding views.
 */
package com.galvimex.dradato.ui.tickets.list.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bd.CellContent

import decoration.CellDecoration

import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.list.ui.TicketListUiItem

import r7.BaseCell
import r7.CellViewHolder

import t7.CellItem
import t7.TextBinder

import x7.ClickListeners

import z7.TicketBinding

/**
 * As a data class, equality and hashCode cover only the constructor values data and decoration, so
 * two cells built from equal tickets and decorations compare equal.
 */
data class TicketCell(
    override val data: TicketListUiItem.Ticket,
    override val decoration: CellDecoration?,
) : BaseCell<TicketListUiItem.Ticket, TicketBinding>() {
    /**
     * The other three cells here leave onClickListener to BaseCell, while this one sets it
     * explicitly to ClickListeners.empty().
     */
    override val onClickListener: (CellContent<out CellItem, out RecyclerView.ViewHolder>) -> Unit = ClickListeners.empty()
    override val viewType: Int = R.layout.item_ticket
    override val uniqueId: String = data.id

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): TicketBinding = TicketBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: CellViewHolder<TicketBinding>, position: Int) {
        holder.binding.apply {
            TextBinder.setText(ticketsCount, data.counter)
            TextBinder.setText(owner, data.owner)
            TextBinder.setText(ownerBirthDate, data.birth)
            TextBinder.setText(courtName, data.court)
            // Counter, owner, birth date and court go through setText, while transfer and open go
            // through setTextOrHide.
            TextBinder.setTextOrHide(transfer, data.transfer)
            TextBinder.setTextOrHide(open, data.open)
        }
    }
}
