/*
 * Two-argument callback whose tag picks the action; only tag 0 does any work. Tag 0 reacts to a
 * day chosen by page index and timestamp: it resets the fragment on that page, stores the date on
 * the container, scrolls the pager and logs a page view. Every other tag just returns Unit.
 */
package app.schedule

import analytics.AnalyticsTracker
import analytics.DateUtils
import app.config.ImportTicketCoroutine
import com.galvimex.dradato.ui.main.schedule.ScheduleContainerFragment
import dispatch.ActionExecutor
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.viewpager.widget.ViewPager.OnPageChangeListener as OpenHelperDelegate
import app.ticket2.TicketRequest

class ScheduleDispatcher(
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val thirdCapture: Serializable?,
    private val fourthCapture: Serializable?,
    private val tag: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (tag) {
            0 -> {
                val myPagerAdapter = firstCapture as DayPagerAdapter
                val scheduleContainerFragment = secondCapture as ScheduleContainerFragment
                // The refs are read when the callback runs, not when it is built, so their
                // elements must be set before the first call.
                val ref = thirdCapture as Ref.ObjectRef<DayFilterAdapter>
                val ref2 = fourthCapture as Ref.ObjectRef<OpenHelperDelegate>
                val intValue = first as Int
                val longValue = second as Long
                // getFragment may return null or another type for the page; in that case the
                // filter reset is skipped.
                val scheduleFragment = myPagerAdapter.getFragment(intValue) as? ScheduleFragment
                if (scheduleFragment != null) {
                    scheduleFragment.selectFilter(null)
                    scheduleFragment.onContentChanged()
                }
                // Set before formatting, because the tracked string is read back from
                // selectedDate.
                scheduleContainerFragment.selectedDate = longValue
                scheduleContainerFragment.scrollPagerTo(ref.element, ref2.element)
                // The pattern writes a four-digit year, a two-digit month and a two-digit day with
                // no separators.
                val dateString = DateUtils.formatDate(
                    scheduleContainerFragment.selectedDate,
                    "yyyyMMdd"
                )
                (scheduleContainerFragment.trackerLazy.value as AnalyticsTracker).trackPage(
                    dateString,
                    1,
                    "Programme"
                )
                return Unit
            }

            // No construction site passes another tag; its ticket import form stood nowhere.
            else -> return Unit
        }
    }
}
