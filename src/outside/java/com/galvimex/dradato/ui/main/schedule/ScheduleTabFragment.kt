/*
 * Shows a paged schedule with one page per date between the configured start and end dates, kept
 * in step with a horizontal day-filter list. On view creation a day is chosen (today when it is in
 * range, otherwise the first date, or the last once all dates have passed), the tomorrow and
 * day-after-tomorrow entries are derived from it, and the pager is built with a page count that
 * depends on them. A pager swipe or a deep link updates filterDay and calls scrollToSelectedItem,
 * which moves both the filter list and the pager. initDateFilter must run before the pager adapter
 * is built, because getPageCount reads tomorrow.
 */
package com.galvimex.dradato.ui.main.schedule

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.viewmodel.TopInsetsViewModel
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.main.TabsContainer
import com.galvimex.dradato.ui.main.matches.IFilterMatches
import com.galvimex.dradato.ui.main.matches.adapter.ScheduleDayFilterAdapter
import com.galvimex.dradato.ui.main.players.BaseStatePagerAdapter
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.XitiTracker
import kotlinx.android.synthetic.main.fragment_schedule_tabs.*
import java.util.Calendar

class ScheduleTabFragment : BaseFragment(), TabsContainer, IFilterMatches {

    private val startDate = RgApi.config.dates?.startDate
    private val endDate = RgApi.config.dates?.endDate
    /**
     * Dates are millisecond timestamps, and pager position n shows range[n].
     */
    private val range: List<Long> = DateUtils.getDateListByRange(startDate, endDate)
    private lateinit var scheduleAdapter: ScheduleAdapter
    /**
     * -1 means no day; tomorrow and dayAfterTomorrow stay -1 unless initDateFilter finds them in
     * range.
     */
    private var filterDay: Long = -1
    private var tomorrow: Long = -1
    private var dayAfterTomorrow: Long = -1
    private var dayFilterAdapter: ScheduleDayFilterAdapter? = null

    /**
     * scrollToViewPagerItem detaches this listener while it sets the page itself, so a page change
     * made in code does not re-enter onFilterMatchesByDate or send a second tracker hit.
     */
    private val pagerChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val date = range[position]
            dayFilterAdapter?.setSelectedItem(date)
            onFilterMatchesByDate(date)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProviders.of(activity!!).get(TopInsetsViewModel::class.java)
                .insetsLiveData
                .observe(viewLifecycleOwner, Observer {
                    // Pads the root's top by the latest inset value, or by 0 when it is null.
                    requireView().findViewById<CoordinatorLayout>(R.id.rootView).setPadding(0, it
                            ?: 0, 0, 0)
                })
        initDateFilter()
        // getPageCount reads tomorrow, which initDateFilter sets on the line above, so these two
        // calls must stay in this order.
        scheduleAdapter = ScheduleAdapter(childFragmentManager, getPageCount())
        viewPager.adapter = scheduleAdapter
        viewPager.addOnPageChangeListener(pagerChangeListener)
        // Because the pager listener is detached during this scroll, no tracker event is sent for
        // the first day shown.
        scrollToSelectedItem()
        view.findViewById<RgToolbar>(com.galvimex.androlandgarros.R.id.toolbar).setRadioButtonVisible(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_schedule_tabs
    }

    override fun onFilterMatchesByDate(date: Long) {
        filterDay = date
        scrollToSelectedItem()
        Log.d(ScheduleFragment.TAG, "Filter matches by date: $date")
        sendXitiEvent(date)
    }

    private fun sendXitiEvent(date: Long) {
        // The date's millisecond value is sent as the page name.
        XitiTracker.hitPage(date.toString(), XitiTracker.OUTSTADIA_LEVEL2, XitiTracker.CHAPTER_SCHEDULE)
    }

    override fun onFilterMatchesByPlayerName(playerName: String) {

    }

    override fun onFilterMatchesByType(matchType: String) {

    }

    override fun openTab(uri: Uri) {
        // Only a positive parsed yyyyMMdd date inside start..end is used; unlike a swipe, no
        // tracker event is sent.
        val parseDate = DateUtils.parseDate(uri.lastPathSegment, "yyyyMMdd")
        if (parseDate > 0 && parseDate >= startDate!! && parseDate <= endDate!!) {
            filterDay = parseDate
            dayFilterAdapter?.setSelectedItem(parseDate)
            scrollToSelectedItem()
        }
    }

    /**
     * Example: five dates with today at index 2 give filterDay = range[2], tomorrow = range[3] and
     * dayAfterTomorrow = range[4].
     */
    private fun initDateFilter(deepLinkDate: Long? = null) {
        if (deepLinkDate != null && deepLinkDate >= startDate!! && deepLinkDate <= endDate!!) {
            filterDay = deepLinkDate
        } else {
            filterDay = when {
                range.isNotEmpty() -> {
                    when {
                        range.last() < Calendar.getInstance().timeInMillis -> range.last()
                        else -> range[0]
                    }
                }
                else -> -1
            }
            // Any date in range that is today overrides the first or last date picked above.
            for (date in range) {
                if (DateUtils.isToday(date)) {
                    filterDay = date
                }
            }
        }
        tomorrow = when {
            DateUtils.isToday(filterDay) -> {
                val indexOf = range.indexOf(filterDay)
                // When today is the last date there is no following date, so tomorrow stays -1.
                if (indexOf < range.size - 1) {
                    range[indexOf + 1]
                } else {
                    -1
                }
            }
            DateUtils.isTomorrow(filterDay) -> {
                filterDay
            }
            else -> -1
        }
        // indexOf(-1) returns -1, which is outside 0..size-2, so the filterDay check is tried
        // next; the upper bound keeps range[indexOf + 1] inside the list.
        val indexOf = range.indexOf(tomorrow)
        dayAfterTomorrow = when {
            indexOf in 0..(range.size - 2) -> range[indexOf + 1]
            DateUtils.isDayAfterTomorrow(filterDay) -> filterDay
            else -> -1
        }
        // An empty range compares -1 with the current time, so it counts as not in the future.
        val isMatchInFuture = (range.getOrNull(0) ?: -1) > Calendar.getInstance().timeInMillis
        dayFilterAdapter = ScheduleDayFilterAdapter(this, isMatchInFuture,
                listOf(tomorrow, dayAfterTomorrow))
        // The filter list is built from the same range call, so its positions match the pager's
        // positions.
        dayFilterAdapter?.setItems(DateUtils.getDateListByRange(startDate, endDate))
        dayFilterAdapter?.setSelectedItem(filterDay)
        recycler_day.adapter = dayFilterAdapter
        recycler_day.addItemDecoration(DayFilterDecorator(resources.getDimensionPixelOffset(R.dimen.m5)))
        // A tap on a day makes the existing page fragment at that position reload its data; a page
        // that is not a ScheduleFragment is skipped.
        dayFilterAdapter?.setDayClickListener { position ->
            val fragment = (scheduleAdapter.getFragment(position))
            if (fragment is ScheduleFragment) {
                fragment.updateData()
            }
        }
    }

    private fun scrollToSelectedItem() {
        scrollToTabPosition()
        scrollToViewPagerItem()
    }

    private fun scrollToViewPagerItem() {
        // Both scroll helpers read the selected position from the filter adapter and use 0 when
        // the adapter is absent.
        val selectedItemPosition = dayFilterAdapter?.selectedItemPosition ?: 0
        viewPager.removeOnPageChangeListener(pagerChangeListener)
        viewPager.currentItem = selectedItemPosition
        viewPager.addOnPageChangeListener(pagerChangeListener)
    }

    private fun scrollToTabPosition() {
        val selectedItemPosition = dayFilterAdapter?.selectedItemPosition ?: 0
        if (selectedItemPosition != -1 && recycler_day != null) {
            // The scroll is posted so it runs after the list has been laid out; -1 means nothing
            // is selected and is skipped.
            recycler_day.post { recycler_day.smoothScrollToPosition(selectedItemPosition) }
        }
    }

    /**
     * Pages run up to the day after tomorrow when that date is in range (index 4 gives 5 pages).
     * They cover every date once the last date has passed or tomorrow is known, and only the first
     * date otherwise.
     */
    private fun getPageCount(): Int {
        val indexOfTomorrow = range.indexOfFirst { DateUtils.isDayAfterTomorrow(it) }
        var lastVisibleTabIndex = when {
            indexOfTomorrow >= 0 -> {
                indexOfTomorrow + 1
            }
            range.isNotEmpty() && range.last() < System.currentTimeMillis() -> {
                range.size
            }
            range.isEmpty() || tomorrow >= 0 -> {
                range.size
            }
            else -> {
                1
            }
        }
        return lastVisibleTabIndex
    }

    private inner class ScheduleAdapter(fragmentManager: FragmentManager, val pageCount: Int)
        : BaseStatePagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment {
            val date = range[position]
            // Pages for tomorrow and the day after tomorrow get the flag set; all other pages get
            // it cleared.
            return ScheduleFragment.newInstance(date, DateUtils.isTomorrow(date) || DateUtils.isDayAfterTomorrow(date))
        }

        override fun getCount() = pageCount

    }
}
