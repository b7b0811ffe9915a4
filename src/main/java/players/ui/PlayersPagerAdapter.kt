/*
 * Supplies one page for each entry in tabs, with titles taken from string resources. A
 * PlayersListFragment receives its PlayersType under EXTRA_PLAYERS_TYPE. The favourites tab
 * depends on remote config: when "favorites" content is unavailable, it shows an
 * EmptyStateFragment with a message and no toolbar instead of the list.
 */
package players.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import analytics.RemoteConfigRepository
import app.home3.EmptyStateFragment
import com.galvimex.androlandgarros.R

class PlayersPagerAdapter(
    private val context: Context,
    private val remoteConfigManager: RemoteConfigRepository,
    val tabs: List<PlayersType>,
    fm: FragmentManager
) : CachedFragmentPagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getCount(): Int = tabs.size

    /**
     * A new fragment is built on each call. Because getItemPosition returns POSITION_NONE, a data
     * set change rebuilds every page, which also reads the remote config flag again.
     */
    override fun getItem(position: Int): Fragment {
        val type = tabs[position]
        return when (type) {
            PlayersType.FAVORITES -> {
                // The flag is read only when the page is built, so a config change shows up only
                // once the page is recreated.
                if (remoteConfigManager.config.isContentAvailable("favorites")) {
                    PlayersListFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("EXTRA_PLAYERS_TYPE", type)
                        }
                    }
                } else {
                    EmptyStateFragment().apply {
                        arguments = Bundle().apply {
                            putInt("extra_message", R.string.content_availability_favourites_not_available)
                            putBoolean("extra_has_toolbar", false)
                        }
                    }
                }
            }
            PlayersType.MEN -> {
                PlayersListFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("EXTRA_PLAYERS_TYPE", type)
                    }
                }
            }
            PlayersType.LADIES -> {
                PlayersListFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("EXTRA_PLAYERS_TYPE", type)
                    }
                }
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        val type = tabs[position]
        return when (type) {
            PlayersType.FAVORITES -> context.getString(R.string.players_favorites)
            PlayersType.MEN -> context.getString(R.string.players_men)
            PlayersType.LADIES -> context.getString(R.string.players_ladies)
        }
    }

}
