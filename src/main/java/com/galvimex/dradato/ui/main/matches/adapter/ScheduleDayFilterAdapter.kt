/*
 * Renders a list of day timestamps as month/day chips and tracks which day is selected for
 * filtering matches by date. A tap goes through the click listener set in init to selectItem,
 * which stores the day and its position, reports the day to matchFilter and rebinds every row, and
 * then dayClickListener runs. setSelectedItem changes the same selection state from outside
 * without reporting to matchFilter. onBind chooses one of five visual states per row from the
 * selection, futureDays, isNotStarted and enableItemCheck.
 */
package com.galvimex.dradato.ui.main.matches.adapter

import androidx.core.content.ContextCompat
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemScheduleFilterDayBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.IFilterMatches
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ScheduleDayFilterAdapter(
    val matchFilter: IFilterMatches,
    val isNotStarted: Boolean,
    val futureDays: List<Long>
) : BaseBindingArrayAdapter<Long>() {

    /**
     * Index of the selected day in data, which is -1 after setSelectedItem is given a value that
     * data does not contain.
     */
    var selectedItemPosition = 0
    /**
     * Timestamp of the selected day; onBind compares each row's value to it by exact equality, so
     * a row looks selected only when the milliseconds match.
     */
    private var selectedItem = 0L
    /**
     * Invoked after selectItem, so by the time it runs the filter callback and the rebind have
     * already been triggered.
     */
    var dayClickListener: ((position: Int) -> Unit)? = null

    /**
     * Format each row's month abbreviation and two-digit day of month in the app's locale.
     */
    private val monthFormat = SimpleDateFormat("MMM", AppUtils.getLocale())
    private val dayFormat = SimpleDateFormat("dd", AppUtils.getLocale())

    init {
        setItemClickListener { _, holder, position ->
            holder.itemView.isSelected = true
            selectItem(position)
            dayClickListener?.invoke(position)
        }
    }

    /**
     * Syncs the selection from outside without calling matchFilter; the position is looked up in
     * the current data, so a day not found there leaves the position at -1.
     */
    fun setSelectedItem(filterDay: Long) {
        selectedItem = filterDay
        selectedItemPosition = data.indexOf(filterDay)
        notifyDataSetChanged()
    }

    /**
     * Expects a valid index into data; the filter callback runs before the rows are rebound.
     */
    private fun selectItem(position: Int) {
        selectedItem = data[position]
        selectedItemPosition = position
        matchFilter.onFilterMatchesByDate(selectedItem)
        notifyDataSetChanged()
    }

    override fun getLayoutResId(viewType: Int) = R.layout.item_schedule_filter_day

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val bindings = holder.bindings as ItemScheduleFilterDayBinding
        val filterDay = data[position]

        bindings.month.text = AppUtils.capitalize(monthFormat.format(Date(filterDay)))
        bindings.day.text = dayFormat.format(Date(filterDay))
        // Example: a selected day found in futureDays gets the not-started style even when
        // isNotStarted is false, while a selected day not in futureDays gets the selected style
        // only when isNotStarted is false and is drawn disabled otherwise.
        if (selectedItem == filterDay) {
            if (futureDays.contains(filterDay)) {
                setSelectedNotStartedState(holder, bindings)
            } else if (!isNotStarted) {
                setSelectedState(holder, bindings)
            } else {
                setDisableState(holder, bindings)
            }
        } else {
            // Unselected rows: days that pass enableItemCheck get the normal style, other days
            // listed in futureDays get the tomorrow style, and any remaining day is disabled.
            if (enableItemCheck(filterDay))
                setNormalState(holder, bindings)
            else
                if (futureDays.contains(filterDay))
                    setTomorrowState(holder, bindings)
                else
                    setDisableState(holder, bindings)
        }
    }

    private fun setSelectedState(holder: BindableViewHolder<*>, bindings: ItemScheduleFilterDayBinding) {
        holder.itemView.isEnabled = true
        bindings.dateLayout.background = ContextCompat.getDrawable(holder.context, R.drawable.filter_day_bg_selected)
        bindings.day.setTextColor(ContextCompat.getColor(holder.context, R.color.app_white))
        bindings.month.setTextColor(ContextCompat.getColor(holder.context, R.color.app_white))
    }

    private fun setNormalState(holder: BindableViewHolder<*>, bindings: ItemScheduleFilterDayBinding) {
        holder.itemView.isEnabled = true
        bindings.dateLayout.background = ContextCompat.getDrawable(holder.context, R.drawable.filter_day_bg_enabled)
        bindings.day.setTextColor(ContextCompat.getColor(holder.context, R.color.app_green))
        bindings.month.setTextColor(ContextCompat.getColor(holder.context, R.color.app_green))
    }

    private fun setTomorrowState(holder: BindableViewHolder<*>, bindings: ItemScheduleFilterDayBinding) {
        holder.itemView.isEnabled = true
        bindings.dateLayout.background = ContextCompat.getDrawable(holder.context, R.drawable.filter_day_bg_enabled)
        bindings.day.setTextColor(ContextCompat.getColor(holder.context, R.color.filter_gray_dark_color))
        bindings.month.setTextColor(ContextCompat.getColor(holder.context, R.color.filter_gray_dark_color))
    }

    /**
     * This is the only state that disables the item view; every other state sets isEnabled back to
     * true, so each rebind overwrites whatever the view held before.
     */
    private fun setDisableState(holder: BindableViewHolder<*>, bindings: ItemScheduleFilterDayBinding) {
        holder.itemView.isEnabled = false
        bindings.dateLayout.background = ContextCompat.getDrawable(holder.context, R.drawable.filter_day_bg_disabled)
        bindings.day.setTextColor(ContextCompat.getColor(holder.context, R.color.filter_gray_color))
        bindings.month.setTextColor(ContextCompat.getColor(holder.context, R.color.filter_gray_color))
    }

    private fun setSelectedNotStartedState(holder: BindableViewHolder<*>, bindings: ItemScheduleFilterDayBinding) {
        holder.itemView.isEnabled = true
        bindings.dateLayout.background = ContextCompat.getDrawable(holder.context, R.drawable.filter_day_bg_not_started)
        bindings.day.setTextColor(ContextCompat.getColor(holder.context, R.color.filter_gray_dark_color))
        bindings.month.setTextColor(ContextCompat.getColor(holder.context, R.color.filter_gray_dark_color))
    }

    // Past days and today are enabled
    private fun enableItemCheck(date: Long): Boolean {
        // Both calendars have milliseconds, seconds, minutes and the HOUR field cleared. The
        // result is true when the day's calendar is before the current one, or when
        // DateUtils.isToday reports the timestamp as today.
        val inputCal = Calendar.getInstance()
        inputCal.timeInMillis = date

        val currentCal = Calendar.getInstance()

        inputCal.set(Calendar.MILLISECOND, 0)
        inputCal.set(Calendar.SECOND, 0)
        inputCal.set(Calendar.MINUTE, 0)
        inputCal.set(Calendar.HOUR, 0)

        currentCal.set(Calendar.MILLISECOND, 0)
        currentCal.set(Calendar.SECOND, 0)
        currentCal.set(Calendar.MINUTE, 0)
        currentCal.set(Calendar.HOUR, 0)

        return inputCal.before(currentCal) || DateUtils.isToday(date)
    }
}
