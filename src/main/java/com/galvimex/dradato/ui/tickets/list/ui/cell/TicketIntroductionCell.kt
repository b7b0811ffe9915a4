/*
 * Binds the intro cell of the ticket list. The text and knowMore fields of
 * TicketListUiItem.Introduction fill views inflated from ticket_list_introduction_item.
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

import app.ui.binding.TicketIntroductionBinding as IntroductionBinding

data class TicketIntroductionCell(
    override val data: TicketListUiItem.Introduction,
    override val decoration: CellDecoration?,
) : BaseCell<TicketListUiItem.Introduction, IntroductionBinding>() {
    /**
     * uniqueId is fixed at construction from data.id, so it follows the item's id rather than its
     * list position.
     */
    override val uniqueId: String = data.id
    override val viewType: Int = R.layout.ticket_list_introduction_item

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): IntroductionBinding = IntroductionBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: CellViewHolder<IntroductionBinding>, position: Int) {
        holder.binding.apply {
            TextBinder.setText(text, data.text)
            // The link view takes data.knowMore through setTextOrHide, unlike the plain setText
            // used for the body text.
            TextBinder.setTextOrHide(link, data.knowMore)
        }
    }
}
