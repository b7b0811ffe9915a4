/*
 * Builds one ScheduleFragment per page. Each fragment gets its page's day timestamp and a flag
 * saying whether that day is tomorrow or the day after.
 */
package app.schedule

import android.os.Bundle
import analytics.DateUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import players.ui.CachedFragmentPagerAdapter
import java.util.Calendar

class DayPagerAdapter(
    fragmentManager: FragmentManager,
    private val count: Int,
    private val range: List<Long>
) : CachedFragmentPagerAdapter(fragmentManager, 1) {

    /**
     * count is independent of range, so a count larger than range.size makes getItem throw
     * IndexOutOfBoundsException.
     */
    override fun getCount(): Int = count

    override fun getItem(position: Int): Fragment {
        val filterDay = range[position]
        val todayCal = Calendar.getInstance()
        todayCal.timeInMillis = filterDay
        val tomorrowCal = Calendar.getInstance()
        // Calendar field 5 is the day of the month, so tomorrowCal is the current moment plus one
        // day.
        tomorrowCal.add(5, 1)
        val isFutureDay =
            DateUtils.isSameDay(tomorrowCal, todayCal) || DateUtils.isDayAfterTomorrow(filterDay)
        val fragment = ScheduleFragment()
        val args = Bundle()
        args.putLong("filter_day", filterDay)
        args.putBoolean("is_future_day", isFutureDay)
        fragment.arguments = args
        return fragment
    }
}
