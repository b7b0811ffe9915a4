/*
 * Supplies the matches pager with one page per entry of tabTypes, in list order, picking both the
 * title string and a newly created fragment from each tab type.
 */
package app.matches

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import players.ui.CachedFragmentPagerAdapter
import app.schedule.MatchesTabType
import com.galvimex.androlandgarros.R

class MatchesPagerAdapter(
    val context: Context,
    val tabTypes: ArrayList<MatchesTabType>,
    fragmentManager: FragmentManager
) : CachedFragmentPagerAdapter(fragmentManager, 0) {

    // <editor-annotation desc="PagerAdapter methods">
    override fun getCount(): Int = tabTypes.size

    /**
     * POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so
     * existing pages are removed and rebuilt from getItem.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence? {
        val tabTitle = when (tabTypes[position]) {
            MatchesTabType.RESULTS -> R.string.matches_results
            MatchesTabType.LIVE -> R.string.matches_live
            MatchesTabType.UPCOMING -> R.string.matches_upcoming
        }
        return context.getString(tabTitle)
    }
    // </editor-annotation desc="PagerAdapter methods">

    override fun getItem(position: Int): Fragment = when (tabTypes[position]) {
        MatchesTabType.RESULTS -> ResultsFragment()
        MatchesTabType.LIVE -> LiveMatchesFragment()
        MatchesTabType.UPCOMING -> UpcomingMatchesFragment()
    }
}
