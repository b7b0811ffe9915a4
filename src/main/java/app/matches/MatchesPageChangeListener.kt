/*
 * Reacts to swipes on the matches pager. It reports the current position to the view model, and
 * once a page has settled it logs an analytics page view named after that tab and notifies the
 * page's fragment that it is visible.
 */
package app.matches

import androidx.viewpager.widget.ViewPager
import app.core.AnalyticsTracker
import app.schedule.MatchesTabType

class MatchesPageChangeListener(
    val matchesViewModel: ViewModelBase,
    val tabTypes: ArrayList<MatchesTabType>,
    val pagerAdapter: MatchesPagerAdapter,
    val analyticsLazy: Lazy<AnalyticsTracker>
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffsetPixels == 0) {
            matchesViewModel.liveEvents.value = position
        }

        // Only react once the page has fully settled
        if (positionOffset != 0f) return
        with(analyticsLazy.value) {
            trackPage(
                when (tabTypes[position]) {
                    MatchesTabType.RESULTS -> "Results"
                    MatchesTabType.LIVE -> "Live"
                    MatchesTabType.UPCOMING -> "Upcoming"
                },
                1,
                "Matches"
            )
        }
        (pagerAdapter.getFragment(position) as? ScheduleFragmentBase)?.onPageVisible()
    }
}
