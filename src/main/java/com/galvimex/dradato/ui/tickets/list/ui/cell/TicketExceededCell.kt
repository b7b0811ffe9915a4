/*
 * Shows the ticket list's exceeded block as a cell with two texts. The title and description of
 * TicketListUiItem.ExceededBlock go into the TicketExceededBinding inflated from
 * ticket_list_exceeded_item.
 */
package com.galvimex.dradato.ui.tickets.list.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import decoration.CellDecoration

import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.list.ui.TicketListUiItem

import r7.BaseCell
import r7.CellViewHolder

import t7.TextBinder

import app.ui.binding.TicketExceededBinding as ExceededBlockBinding

data class TicketExceededCell(
    override val data: TicketListUiItem.ExceededBlock,
    override val decoration: CellDecoration?,
) : BaseCell<TicketListUiItem.ExceededBlock, ExceededBlockBinding>() {
    override val viewType: Int = R.layout.ticket_list_exceeded_item
    override val uniqueId: String = data.id

    /**
     * Inflates with attachToParent false because RecyclerView attaches item views itself. The
     * parent is still passed so that layout params from the XML root apply.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ExceededBlockBinding = ExceededBlockBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: CellViewHolder<ExceededBlockBinding>, position: Int) {
        holder.binding.apply {
            TextBinder.setText(title, data.title)
            TextBinder.setText(description, data.description)
        }
    }
}
