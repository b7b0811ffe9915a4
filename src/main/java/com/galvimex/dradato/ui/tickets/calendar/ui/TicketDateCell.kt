/*
 * Renders one date tab of the ticket calendar as a RecyclerView cell. Binding sets the day and
 * month text, then picks bold type and the selected colours for a selected tab; otherwise it picks
 * colours by the date's status. These colours are painted into the ripple background's shape layer
 * and both text views.
 */
package com.galvimex.dradato.ui.tickets.calendar.ui

import r7.BaseCell
import r7.CellViewHolder
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import cell.CellContent
import com.galvimex.androlandgarros.R
import app.ui.binding.TicketFilterDayBinding as ItemTicketFilterDayBinding
import decoration.CellDecoration
import domain.TicketDateStatus
import extensions.ClickListeners
import app.ui.text.bindText as bind
import utils.Typefaces
import utils.color
import com.galvimex.kotlin.extensions.dpToPx
import viewholder.context

internal data class TicketDateCell(
    override val data: TicketDateUi,
    override val decoration: CellDecoration?
) :
    BaseCell<TicketDateUi, ItemTicketFilterDayBinding>() {

    /**
     * Built from the date's epoch milliseconds, so list diffing tracks a tab by its date.
     */
    override val uniqueId = data.id.toString()

    @LayoutRes
    override val viewType = R.layout.item_ticket_filter_day

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemTicketFilterDayBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: CellViewHolder<ItemTicketFilterDayBinding>, position: Int) {
        holder.binding.apply {
            day.bind(data.day)
            month.bind(data.month)
            val context = holder.context
            val tf = if (data.isSelected) Typefaces.bold(context) else Typefaces.regular(context)
            // Each branch below assigns all three colours exactly once. The when over status must
            // stay exhaustive, so a new TicketDateStatus value will not compile until it gets
            // colours.
            @ColorRes val backgroundColor: Int
            @ColorRes val strokeColor: Int
            @ColorRes val textColor: Int
            // Selection overrides status: a selected past tab still uses the selected colours.
            if (data.isSelected) {
                backgroundColor = R.color.ticket_calendar_tab_background_color_selected
                strokeColor = backgroundColor
                textColor = R.color.ticket_calendar_tab_text_color_selected
            } else {
                when (data.status) {
                    TicketDateStatus.PAST -> {
                        backgroundColor = R.color.ticket_calendar_tab_background_color_previous
                        strokeColor = backgroundColor
                        textColor = R.color.ticket_calendar_tab_text_color_previous
                    }
                    TicketDateStatus.ACTIVE -> {
                        textColor = R.color.ticket_calendar_tab_text_color_active
                        backgroundColor = R.color.ticket_calendar_tab_background_color_active
                        strokeColor = R.color.ticket_calendar_tab_stroke_color_active
                    }
                    // The day before is styled the same as future dates.
                    TicketDateStatus.FUTURE, TicketDateStatus.DAY_MINUS_ONE -> {
                        textColor = R.color.ticket_calendar_tab_text_color_future
                        backgroundColor = R.color.ticket_calendar_tab_background_color_future
                        strokeColor = R.color.ticket_calendar_tab_stroke_color_future
                    }
                }
            }

            // The tab background is a ripple whose background layer is a shape drawable
            ((root.background as RippleDrawable).findDrawableByLayerId(android.R.id.background) as GradientDrawable).apply {
                setColor(context.color(backgroundColor))
                // The stroke is 1dp in pixels; for selected and past tabs it has the fill colour,
                // so no border is visible.
                setStroke(context.dpToPx(1f).toInt(), context.color(strokeColor))
            }
            context.color(textColor).also { textColor ->
                day.setTextColor(textColor)
                month.setTextColor(textColor)
            }
            // Typeface and colours are set on every bind because a recycled holder keeps the
            // previous cell's styling.
            day.typeface = tf
            month.typeface = tf
        }
    }

    /**
     * The cell registers no click action of its own.
     */
    override val onClickListener: (CellContent<out Any, out RecyclerView.ViewHolder>) -> Unit = ClickListeners.empty()
}
