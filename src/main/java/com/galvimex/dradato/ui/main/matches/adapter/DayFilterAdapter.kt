/*
 * Shows a row of day timestamps in milliseconds as a capitalised month abbreviation over a
 * two-digit day. One day at a time can be chosen, and the chosen timestamp, or -1 when cleared,
 * goes to the IFilterMatches passed in. All rows share one click listener that reads the timestamp
 * from the row view's tag. The choice lives in selectedItemTag and is re-applied to each row in
 * onBind whenever the list is rebound.
 */
package com.galvimex.dradato.ui.main.matches.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemFilterDayBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.IFilterMatches
import com.galvimex.dradato.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date

class DayFilterAdapter(fragment: IFilterMatches) : BaseBindingArrayAdapter<Long>() {

    private val monthFormat = SimpleDateFormat("MMM", AppUtils.getLocale())
    private val dayFormat = SimpleDateFormat("dd", AppUtils.getLocale())
    // -1 means no day is selected
    private var selectedItemTag: Long = -1L
    private var iFilterMatches: IFilterMatches = fragment
    /**
     * Tapping the selected row un-highlights only that view and skips notifyDataSetChanged.
     * Tapping another row stores its tag and rebinds all rows, so the old highlight clears in
     * onBind. The callback runs in both cases.
     */
    private var onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (view.isSelected) {
                deselectView(view)
                selectedItemTag = -1L
            } else {
                // The cast relies on onBind having set the tag to the row's Long timestamp.
                selectedItemTag = (view.tag) as Long
                notifyDataSetChanged()
            }
            iFilterMatches.onFilterMatchesByDate(selectedItemTag)
        }
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val binding = holder.bindings as ItemFilterDayBinding
        val date = Date(data[position])
        binding.month.text = AppUtils.capitalize(monthFormat.format(date))
        binding.day.text = dayFormat.format(date)
        binding.dateLayout.setOnClickListener(onClickListener)
        // The tag is set on every bind because recycled views keep the tag of the row they showed
        // before.
        binding.dateLayout.tag = data[position]

        // A recycled view may carry a stale highlight, so both branches must run to reset colours,
        // indicator and isSelected.
        if (data[position] == selectedItemTag) {
            selectView(binding.dateLayout)
        } else {
            deselectView(binding.dateLayout)
        }
    }

    private fun selectView(view: View) {
        (view.findViewById<View>(R.id.month) as TextView).setTextColor(ContextCompat.getColor(view.context, R.color.app_black))
        (view.findViewById<View>(R.id.day) as TextView).setTextColor(ContextCompat.getColor(view.context, R.color.app_black))
        (view.findViewById<View>(R.id.day) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.ic_category_selected_indicator)
        // isSelected is what onClick checks to decide between clearing and choosing.
        view.isSelected = true
    }

    private fun deselectView(view: View) {
        (view.findViewById<View>(R.id.month) as TextView).setTextColor(ContextCompat.getColor(view.context, R.color.app_gray))
        (view.findViewById<View>(R.id.day) as TextView).setTextColor(ContextCompat.getColor(view.context, R.color.app_gray))
        (view.findViewById<View>(R.id.day) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        view.isSelected = false
    }

    /**
     * Clears the choice and rebinds without calling onFilterMatchesByDate.
     */
    fun deselectAll() {
        selectedItemTag = -1L
        notifyDataSetChanged()
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_filter_day

}
