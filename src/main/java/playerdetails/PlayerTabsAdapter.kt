/*
 * Turns the ordered tabs list into pager pages for the player details screen. Each tab gets a new
 * fragment built with arguments taken from the player, and a title from the activity's resources.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager drop and rebuild
 * every page.
 */
package playerdetails

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.model5.PlayerInfo2
import app.ui.playerdetails.PlayerDetailsTitlesFragment
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import playerdetails2.PlayerDetailsResultsFragment
import ui.recycler.RecyclerViewFragment

class PlayerTabsAdapter(
    fm: FragmentManager,
    private val activity: PlayerDetailsActivity,
    private val tabs: List<PlayerDetailsTab>,
    private val player: PlayerInfo2
) : FragmentStatePagerAdapter(fm, 0) {

    override fun getCount() = tabs.size

    /**
     * Builds a new fragment on each call. RESULTS and TITLES get the player ID under
     * EXTRA_PLAYER_ID, and NEWS gets the short name.
     */
    override fun getItem(position: Int): Fragment = when (tabs[position]) {
        PlayerDetailsTab.RESULTS -> {
            val fragment: Fragment = PlayerDetailsResultsFragment()
            val bundle = Bundle()
            bundle.putLong("EXTRA_PLAYER_ID", player.playerId)
            fragment.setArguments(bundle)
            fragment
        }
        PlayerDetailsTab.NEWS -> {
            val fragment: Fragment = RecyclerViewFragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_PLAYER_SHORT_NAME", player.shortName)
            fragment.setArguments(bundle)
            fragment
        }
        PlayerDetailsTab.TITLES -> {
            val fragment: Fragment = PlayerDetailsTitlesFragment()
            val bundle = Bundle()
            bundle.putLong("EXTRA_PLAYER_ID", player.playerId)
            fragment.setArguments(bundle)
            fragment
        }
    }

    /**
     * The when has no else, so these three branches cover every PlayerDetailsTab. A position
     * outside tabs throws IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence = when (tabs[position]) {
        PlayerDetailsTab.RESULTS -> activity.resources.getString(R.string.player_details_tab_results)
        PlayerDetailsTab.NEWS -> activity.resources.getString(R.string.player_details_tab_actuality)
        PlayerDetailsTab.TITLES -> activity.resources.getString(R.string.player_details_tab_titles)
    }

    override fun getItemPosition(`object`: Any) = POSITION_NONE
}
