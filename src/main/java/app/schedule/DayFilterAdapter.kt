/*
 * Shows one chip per day timestamp, with the day number and a capitalized short month name. Each
 * chip is colored by whether its day is past or current, an available future day, or an
 * unavailable future day. selectDate stores the chosen timestamp and rebinds every row.
 * bindItemData reads that stored value to pick the bold font and the selected colors.
 * availableDates only decides the state of future days.
 */
package app.schedule

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import analytics.DateUtils
import analytics.LocaleUtils
import app.content.ItemActionHandler
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.databinding.ScheduleDayFilterItemBinding
import androidx.core.content.res.ResourcesCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DayFilterAdapter(
    context: Context,
    val listener: (Any?, Any?) -> Any?,
    val availableDates: List<Long>
) : ListRecyclerAdapter<Any>() {

    /**
     * Both formatters take the locale from LocaleUtils when the adapter is built, so a later
     * locale change does not reach them.
     */
    private val monthFormat =
        SimpleDateFormat("MMM", LocaleUtils.getLocale())
    private val dateFormat =
        SimpleDateFormat("dd", LocaleUtils.getLocale())
    /**
     * A null from getFont throws here and fails construction.
     */
    private val font: Typeface = ResourcesCompat.getFont(context, R.font.rg_title_regular)!!
    private val tomorrowFont: Typeface = ResourcesCompat.getFont(context, R.font.rg_title_bold)!!

    /**
     * Starts at 0, so no item shows as selected until selectDate is called.
     */
    private var selectedDate: Long = 0
    var selectedPosition = 0

    init {
        selectedItem = ItemActionHandler(this, 7)
    }

    fun selectDate(selectedDate: Long) {
        this.selectedDate = selectedDate
        // indexOf compares the exact Long, so a timestamp missing from items gives -1.
        this.selectedPosition = items.indexOf(selectedDate)

        notifyDataSetChanged()
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.schedule_day_filter_item
    }

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        val binding = holder.params as ScheduleDayFilterItemBinding
        val view = binding.root

        val textView = binding.day
        val date = items[position] as Long

        textView.text = dateFormat.format(Date(date))
        val textView2 = binding.month
        val format = monthFormat.format(Date(date))
        textView2.text = LocaleUtils.capitalizeWords(format)
        val selectedDate = this.selectedDate
        // True when this item equals the selected timestamp; it picks both the bold font and the
        // selected color set.
        val isToday = selectedDate == date
        val typeface = if (selectedDate == date) tomorrowFont else font
        val calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = date
        // Calendar fields 11 to 14 are hour of day, minute, second and millisecond. Zeroing them
        // turns calendar into the item's midnight and now into today's midnight.
        calendar.set(11, 0)
        calendar.set(12, 0)
        calendar.set(13, 0)
        calendar.set(14, 0)
        val now = java.util.Calendar.getInstance()
        now.set(11, 0)
        now.set(12, 0)
        now.set(13, 0)
        now.set(14, 0)
        val todayCal = Calendar.getInstance()
        todayCal.timeInMillis = date
        val realNow = Calendar.getInstance()

        val enabled: Boolean
        val filterColor: Int
        val bgColor: Int
        val textColor: Int

        when {
            // Past and current days stay enabled. An item from late yesterday lands here because
            // its midnight is before today's midnight, and any time today matches through
            // isSameDay.
            calendar.before(now) || DateUtils.isSameDay(realNow, todayCal) -> {
                if (!isToday) {
                    filterColor = R.color.schedule_day_filter_default_stroke_color
                    bgColor = R.color.schedule_day_filter_default_background_color
                    textColor = R.color.schedule_day_filter_default_text_color
                    enabled = true
                } else {
                    filterColor = R.color.schedule_day_filter_selected_background_color
                    textColor = R.color.schedule_day_filter_selected_text_color
                    enabled = true
                    // Selected chips use one color for both fill and stroke.
                    bgColor = filterColor
                }
            }
            // A future day is enabled only when its exact timestamp is in availableDates; a value
            // off by a single millisecond falls to the disabled branch.
            availableDates.contains(date) -> {
                if (isToday) {
                    filterColor = R.color.schedule_day_filter_tomorrow_selected_background_color
                    textColor = R.color.schedule_day_filter_tomorrow_selected_text_color
                    enabled = true
                    bgColor = filterColor
                } else {
                    filterColor = R.color.schedule_day_filter_tomorrow_unselected_stroke_color
                    bgColor = R.color.schedule_day_filter_tomorrow_unselected_background_color
                    textColor = R.color.schedule_day_filter_tomorrow_unselected_text_color
                    enabled = true
                }
            }
            else -> {
                filterColor = R.color.schedule_day_filter_disabled_stroke_color
                bgColor = R.color.schedule_day_filter_disabled_background_color
                enabled = false
                textColor = R.color.schedule_day_filter_disabled_text_color
            }
        }

        val context = view.context
        view.isEnabled = enabled
        // The item background must be a RippleDrawable with a GradientDrawable layer under
        // android.R.id.background, or these casts throw.
        val rippleDrawable = view.background as RippleDrawable

        val drawable = rippleDrawable.findDrawableByLayerId(android.R.id.background) as GradientDrawable

        drawable.setColor(context.getColor(bgColor))
        // The stroke width is the value of d for 1f, truncated to Int.
        drawable.setStroke(com.bumptech.glide.UiHelpers.d(context, 1f).toInt(), context.getColor(filterColor))
        val color = context.getColor(textColor)
        textView.setTextColor(color)
        textView2.setTextColor(color)
        textView.typeface = typeface
        textView2.typeface = typeface
    }
}
