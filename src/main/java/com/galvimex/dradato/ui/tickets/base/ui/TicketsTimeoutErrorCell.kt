/*
 * Builds the list cell for a timed-out ticket request. It inflates TicketsTimeoutBinding and, on
 * bind, passes the two OptionalText values of TicketsTimeoutUi to the title and description views
 * through TextBinder.
 */
package com.galvimex.dradato.ui.tickets.base.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.model6.OptionalText
import com.galvimex.androlandgarros.R
import databinding.TicketsTimeoutBinding
import decoration.CellDecoration
import r7.BaseCell
import r7.CellViewHolder
import t7.TextBinder

/** What the timeout cell shows. */
data class TicketsTimeoutUi(val title: OptionalText, val message: OptionalText)

/** The list cell shown in place of the tickets when their request timed out. */
class TicketsTimeoutErrorCell(override val data: TicketsTimeoutUi) : BaseCell<TicketsTimeoutUi, TicketsTimeoutBinding>() {
    override val decoration: CellDecoration? = null
    /**
     * The same id for every instance of this cell.
     */
    override val uniqueId: String = "TicketsTimeoutErrorCell"
    /**
     * The layout resource id also serves as the cell's view type.
     */
    override val viewType: Int = R.layout.tickets_timeout_list_item

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        TicketsTimeoutBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: CellViewHolder<TicketsTimeoutBinding>, position: Int) {
        TextBinder.setText(holder.binding.title, data.title)
        TextBinder.setText(holder.binding.description, data.message)
    }
}
