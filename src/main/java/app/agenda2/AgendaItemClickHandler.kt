/*
 * Handles a row click for one of several lists, chosen by kind at construction. It casts the
 * stored source and target to the pair that kind expects and looks up the item at the clicked
 * position. Depending on the item, it either opens a details screen through DeepLinkRouter or, for
 * a country filter, updates the player list in place.
 */
package app.agenda2

import analytics.DeepLinkRouter
import analytics.XitiTracker
import android.content.Context
import android.view.View
import app.model4.StoryItem
import app.peltetia.PelteTiaFragment
import app.navigation.BottomMenuType
import app.schedule.ScheduleAdapter
import app.schedule.ScheduleFragment
import app.schedule2.Match
import app.status.MediaKind
import app.ui.list.ListItemViewHolder
import players.ui.CountryFilterItem
import players.ui.PlayerItem
import players.ui.PlayersListAdapter
import players.ui.PlayersListFragment

class AgendaItemClickHandler : Function3<Context, ListItemViewHolder, Int, Unit> {
    // Selects which list this click handler serves
    private val kind: Int
    private val source: Any
    private val target: Any

    /**
     * Each kind expects a fixed pair: 0 AgendaEventAdapter with a View, 1 PlayersListAdapter with
     * PlayersListFragment, 2 PelteTiaFragment with a View, any other ScheduleAdapter with
     * ScheduleFragment; a mismatch throws ClassCastException.
     */
    constructor(source: Any, target: Any, kind: Int) {
        this.kind = kind
        this.source = source
        this.target = target
    }

    override fun invoke(context: Context, holder: ListItemViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val view = target as View
                // Kind 0 reads from itemsView rather than items, so the clicked position must
                // index that list.
                val event = (source as AgendaEventAdapter).itemsView.get(position) as StoryItem
                DeepLinkRouter.openAgendaEventDetails(view.context, event)
            }
            1 -> {
                val adapter = source as PlayersListAdapter
                val fragment = target as PlayersListFragment
                val obj = adapter.items.get(position)
                // A player row opens its details and returns. A country filter row selects that
                // country in the fragment's container and then refreshes the list. Any other item
                // type does nothing.
                if (obj is PlayerItem) {
                    DeepLinkRouter.openPlayerDetails(context, obj.player.id)
                    return
                }
                if (obj is CountryFilterItem) {
                    fragment.playersContainer.selectCountry(obj.country.code)
                    fragment.updateList()
                }
            }
            2 -> {
                val fragment = source as PelteTiaFragment
                val view = target as View
                // Same as kind 0, but the StoryItem comes from the fragment's adapter items.
                val event = fragment.adapter.items.get(position) as StoryItem
                DeepLinkRouter.openAgendaEventDetails(view.context, event)
            }
            else -> {
                val adapter = source as ScheduleAdapter
                val fragment = target as ScheduleFragment
                // Only Match items react to a click; any other item at the position is ignored.
                val match = adapter.getItem(position)
                if (match is Match) {
                    // remoteConfig is cast to Lazy<XitiTracker>; reading value creates the tracker
                    // on first access, and the page is tracked before navigation.
                    val xitiTracker = (fragment.remoteConfig as Lazy<XitiTracker>).value
                    xitiTracker.trackPage(match.matchId, 1, "Programme")
                    // The middle segment depends on match status: a FINISHED match gives [Matches,
                    // Results, Details], any other status gives [Matches, Live, Details].
                    val deepLinkPath =
                        arrayListOf(
                            "Matches",
                            if (match.statusInfo == MediaKind.FINISHED) "Results" else "Live",
                            "Details"
                        )
                    DeepLinkRouter.openMatchDetails(context, match.matchId, BottomMenuType.MATCHES, deepLinkPath)
                }
            }
        }
    }
}
