/*
 * Shows one day chip per item, reading each item as an epoch-millisecond timestamp and formatting
 * it into a month label and a day label. The chip whose timestamp equals selectedDate is marked
 * with an indicator, and init installs an ItemActionHandler as the inherited selectedItem.
 */
package app.matches2

import analytics.LocaleUtils
import app.content.ItemActionHandler
import app.home2.SwitchLambda
import app.ui.binding.ItemDayFilterBinding
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import com.galvimex.androlandgarros.R
import java.text.SimpleDateFormat
import java.util.Locale

class DayFilterAdapter(val filterState: SwitchLambda) : ListRecyclerAdapter<Any>() {

    /**
     * Both formatters are built once with the locale from LocaleUtils and reused for every bind.
     */
    val monthFormat = SimpleDateFormat("MMM", LocaleUtils.getLocale())
    val dayFormat = SimpleDateFormat("dd", LocaleUtils.getLocale())

    /**
     * -1 selects no chip unless an item itself equals -1.
     */
    var selectedDate = -1L

    override fun getLayoutId(viewType: Int) = R.layout.item_day_filter

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        val binding = holder.params as ItemDayFilterBinding
        // Any Number is accepted; an Int or Long millisecond value is converted to Long before
        // both formatting and the selection comparison.
        val date = (items[position] as Number).toLong()
        binding.run {
            // The month is lowercased with the device's default locale rather than the formatting
            // locale; "dd" pads the day, so the 5th shows "05".
            subtitle.text = monthFormat.format(date).lowercase(Locale.getDefault())
            title.text = dayFormat.format(date)
            val selected = date == selectedDate
            root.isSelected = selected
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, 0, if (selected) R.drawable.ic_category_selected_indicator else 0
            )
        }
    }

    init {
        selectedItem = ItemActionHandler(this, 10)
    }
}
