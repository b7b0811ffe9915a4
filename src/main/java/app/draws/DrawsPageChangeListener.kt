/*
 * Reacts to page changes in two different pagers, chosen by kind: 0 for the draws fragment and any
 * other value for the schedule container. The owner and source arguments are cast according to
 * kind. A caller must therefore pass either a DrawsFragment with its DrawsFragmentBinding, or a
 * ScheduleContainerFragment with a Ref holding its DayFilterAdapter. In both branches the new
 * selection is stored on the fragment and a page view is sent to AnalyticsTracker.
 */
package app.draws

import com.galvimex.dradato.ui.main.draws.DrawsFragment
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker
import analytics.DateUtils
import app.schedule.DayFilterAdapter
import app.ui2.ViewBindingFragment
import com.galvimex.androlandgarros.R
import app.ui.binding.DrawsFragmentBinding
import com.galvimex.dradato.ui.main.schedule.ScheduleContainerFragment
import kotlin.jvm.internal.Ref

class DrawsPageChangeListener(
    val owner: ViewBindingFragment<*>,
    val source: Any,
    val kind: Int
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            // Draws: highlight the tab of the selected round and track the round.
            0 -> {
                val fragment = owner as DrawsFragment
                val binding = source as DrawsFragmentBinding
                val tabs = binding.drawsRoundTabLayout
                val childCount = tabs.childCount
                // Every tab is visited, so the previously selected tab loses its selected state
                // and background while the new one gains them.
                for (index in 0 until childCount) {
                    val child = tabs.getChildAt(index)
                    val selected = index == position
                    child.findViewById<TextView>(R.id.label).isSelected = selected
                    val container = child.findViewById<ViewGroup>(com.google.android.material.R.id.container)
                    // Null clears the background of unselected tabs; only the selected tab loads
                    // the round container drawable.
                    var background: Drawable? = null
                    if (selected) {
                        val context = tabs.context
                        background = context.getDrawable(R.drawable.draws_round_container_background)!!
                    }
                    container.background = background
                    for (childIndex in 0 until container.childCount) {
                        container.getChildAt(childIndex).isSelected = selected
                    }
                }
                // Stored in the shared Values, so round views read the same selected position.
                fragment.values.selectedPosition = position
                val tracker = fragment.lazyDependency.value as AnalyticsTracker
                val rounds = fragment.viewModel?.result?.rounds()
                if (!rounds.isNullOrEmpty()) {
                    // The round name is taken from the pager's current item, and rounds is only
                    // indexed when it is non-empty.
                    val roundName = rounds[binding.viewPager.currentItem].name
                    val matchType = fragment.viewModel?.matchType?.code
                    // The round name and the match type code are each wrapped in angle brackets
                    // and joined by an underscore; a null code appears as the text null.
                    tracker.trackPage("<$roundName>_<$matchType>", 1, "Matches", "Table")
                }
            }
            // Schedule: select the day of the page and track it.
            else -> {
                val fragment = owner as ScheduleContainerFragment
                val day = fragment.days[position]
                @Suppress("UNCHECKED_CAST")
                val adapterRef = source as Ref.ObjectRef<DayFilterAdapter>
                // The day is selected on the adapter before the fragment's selectedDate is
                // updated, and this listener is then handed to scrollPagerTo together with the
                // adapter.
                adapterRef.element.selectDate(day)
                val adapter = adapterRef.element
                fragment.selectedDate = day
                fragment.scrollPagerTo(adapter, this)
                // The tracked page name is the selected date written as year, month and day digits
                // with no separators.
                val date = DateUtils.formatDate(fragment.selectedDate, "yyyyMMdd")
                (fragment.trackerLazy.value as AnalyticsTracker).trackPage(date, 1, "Programme")
            }
        }
    }
}
