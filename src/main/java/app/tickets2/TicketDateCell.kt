/*
 * Shows one day of the ticket calendar as a recycler row: the cell inflates the day layout into a
 * TicketFilterDayBinding, then on bind fills the day and month texts and styles them. Selection
 * takes precedence over the day's status in choosing the font, the fill and stroke of the ripple's
 * background layer, and the text colour both labels share. The day data and the decoration reach
 * the adapter through the AdapterItem getters.
 */
package app.tickets2

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.core.ViewUtils
import app.decoration.SpaceItemDecoration
import androidx.core.content.res.ResourcesCompat
import app.ticket.SceneMeta
import app.ui.binding.TicketFilterDayBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R

data class TicketDateCell(
    val data: TicketDateUi,
    val decoration: SpaceItemDecoration
) : AdapterItem() {

    /**
     * The label is the day's id as text, so two cells for the same id give the same label.
     */
    override fun getLabel(): String = data.id.toString()
    // A tap on the day hands its click to the day (DispatchFunction kind 0: the cell click), which selects it.
    override fun getSectionModel(): (Any?) -> Unit = { app.core.DispatchFunction(0)(it) }
    override fun getItemData(): Any = data
    override fun getHeaderModel() = decoration

    /**
     * Must stay the layout that createViewHolder inflates, since the view type is that layout id.
     */
    @LayoutRes
    override fun getViewType(): Int = R.layout.item_ticket_filter_day

    /**
     * Lookups run day first, then month; if either is missing, the method throws a
     * NullPointerException and returns no binding.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.item_ticket_filter_day, parent, false)
        val layout = view as LinearLayout
        // id of the first child that could not be found, for the error message
        var missingId = R.id.day
        val day = ViewTextHelpers.findChildViewById(R.id.day, view) as TextView?
        if (day != null) {
            missingId = R.id.month
            val month = ViewTextHelpers.findChildViewById(R.id.month, view) as TextView?
            if (month != null) {
                return TicketFilterDayBinding(layout, day, month)
            }
        }
        // Example: if day is found but month is not, missingId is already R.id.month, so the
        // message names the month view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val bindingHolder = holder as BindingViewHolder
        // Assumes the holder was built by this cell's createViewHolder; any other binding type
        // throws ClassCastException.
        with(bindingHolder.binding as TicketFilterDayBinding) {
            ViewTextHelpers.bindText(day, data.day)
            ViewTextHelpers.bindText(month, data.month)

            val context = bindingHolder.itemView.context
            // Bold font for the selected day and regular otherwise; the !! throws if the font
            // resource cannot be loaded.
            val text_stroke_bg_colors = if (data.isSelected) {
                    ResourcesCompat.getFont(context, R.font.rg_title_bold)!!
                } else {
                    ResourcesCompat.getFont(context, R.font.rg_title_regular)!!
                }

            // background, stroke and text colours for the day's state
            val (stroke_bg_color, stroke_color, text_color) = if (data.isSelected) {
                // A selected day uses one colour for both fill and stroke, so its border does not
                // stand out from the fill.
                Triple(
                    /* stroke_bg_color = */ R.color.ticket_calendar_tab_background_color_selected,
                    /* stroke_color = */ R.color.ticket_calendar_tab_background_color_selected,
                    /* text_color = */ R.color.ticket_calendar_tab_text_color_selected
                )
            } else {
                // The when has no else, so each SceneMeta value needs a branch here; FUTURE and
                // DAY_MINUS_ONE share the future colours.
                when (data.status) {
                    SceneMeta.PAST -> {
                        Triple(
                            /* stroke_bg_color = */ R.color.ticket_calendar_tab_background_color_previous,
                            /* stroke_color = */ R.color.ticket_calendar_tab_background_color_previous,
                            /* text_color = */ R.color.ticket_calendar_tab_text_color_previous
                        )
                    }
                    SceneMeta.ACTIVE -> {
                        Triple(
                            /* stroke_bg_color = */ R.color.ticket_calendar_tab_background_color_active,
                            /* stroke_color = */ R.color.ticket_calendar_tab_stroke_color_active,
                            /* text_color = */ R.color.ticket_calendar_tab_text_color_active
                        )
                    }
                    SceneMeta.FUTURE, SceneMeta.DAY_MINUS_ONE -> {
                        Triple(
                            /* stroke_bg_color = */ R.color.ticket_calendar_tab_background_color_future,
                            /* stroke_color = */ R.color.ticket_calendar_tab_stroke_color_future,
                            /* text_color = */ R.color.ticket_calendar_tab_text_color_future
                        )
                    }
                }
            }

            (root.background as RippleDrawable)
                .findDrawableByLayerId(android.R.id.background)
                .run {
                    (this as GradientDrawable).setColor(context.getColor(stroke_bg_color))
                    // The ripple's background layer must be a GradientDrawable; the stroke width
                    // is the integer part of what UiHelpers.d returns for 1f.
                    setStroke(com.bumptech.glide.UiHelpers.d(context, 1f).toInt(), context.getColor(stroke_color))
                }

            // The colour is resolved once and applied to both labels.
            context.getColor(text_color).run {
                day.setTextColor(this)
                month.setTextColor(this)
            }

            day.typeface = text_stroke_bg_colors
            month.typeface = text_stroke_bg_colors
        }
    }
}
