/*
 * Sends one analytics page hit each time the player-details pager settles on a different tab,
 * labelled with the player's short name and favorite status.
 */
package playerdetails

import analytics.AnalyticsTracker
import androidx.viewpager.widget.ViewPager
import app.dispatch.NoWhenBranchException
import app.model5.PlayerInfo2
import kotlin.enums.EnumEntries

class TabPageChangeListener(
    private val analytics: AnalyticsTracker,
    private val tabs: EnumEntries<PlayerDetailsTab>,
    private val player: PlayerInfo2
) : ViewPager.SimpleOnPageChangeListener() {

    /**
     * -1 matches no position, so the first settled page is tracked; settling again on the same
     * page is not.
     */
    private var lastTrackedPosition = -1

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // A zero pixel offset means the page rests fully in view rather than mid-scroll.
        if (positionOffsetPixels == 0 && position != lastTrackedPosition) {
            val delegate = tabs[position]
            // A short name X gives "<X>_<favorite>" or "<X>_<not_favorite>".
            val string = String.format("<%s>_<%s>", player.shortName, if (player.isFavorite()) "favorite" else "not_favorite")
            // Tracking label of the tab, in the order of the tabs
            val tabName = when (delegate.ordinal) {
                0 -> "Results"
                1 -> "Actualites"
                2 -> "Title"
                else -> throw NoWhenBranchException()
            }
            analytics.trackPage(string, 1, "Players", "Details", tabName)
            lastTrackedPosition = position
        }
    }
}
