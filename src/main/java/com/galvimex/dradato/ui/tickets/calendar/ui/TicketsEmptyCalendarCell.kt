/*
 * Renders the empty-calendar state as one list cell: it inflates its own layout binding, then
 * writes the TicketsCalendarEmptyUI texts and actions into the views. The layout resource id
 * doubles as the view type.
 */
package com.galvimex.dradato.ui.tickets.calendar.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import decoration.CellDecoration
import com.galvimex.androlandgarros.R
import r7.BaseCell
import r7.CellViewHolder
import t7.bindAction
import app.ui.text.bindText
import app.ui.binding.TicketsEmptyCalendarListItemBinding

data class TicketsEmptyCalendarCell(
    override val data: TicketsCalendarEmptyUI,
    override val decoration: CellDecoration? = null
) : BaseCell<TicketsCalendarEmptyUI, TicketsEmptyCalendarListItemBinding>() {
    /**
     * Constant, so every instance of this cell shares the same id.
     */
    override val uniqueId: String = UNIQUE_ID
    override val viewType: Int = R.layout.tickets_empty_calendar_list_item

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): TicketsEmptyCalendarListItemBinding {
        // Passing false uses the parent only for layout params and leaves attaching the row to the
        // list.
        return TicketsEmptyCalendarListItemBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(
        holder: CellViewHolder<TicketsEmptyCalendarListItemBinding>,
        position: Int
    ) {
        with(holder.binding) {
            emptyTitle.bindText(data.title)
            emptySubTitle.bindText(data.subTitle)
            emptyText1.bindText(data.text1)
            emptyText2.bindText(data.text2)
            importTickets.bindAction(data.importTicket)
            // The container forwards taps to the same import action.
            importTicketContainer.setOnClickListener { data.importTicket.onClicked() }
            openWebsite.bindAction(data.website)
            openWebsiteButton.setOnClickListener { data.website.onClicked() }
        }
    }

    companion object {
        private const val UNIQUE_ID: String = "TicketsEmptyCalendarCell"
    }
}
