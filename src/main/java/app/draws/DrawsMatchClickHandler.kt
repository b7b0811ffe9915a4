/*
 * Handles a click on a match row in a draws round list. It marks the owning fragment as having a
 * pending update, reads the Match at the clicked position from the round adapter, and opens match
 * details through DeepLinkRouter, but only for statuses that allow it.
 */
package app.draws

import android.content.Context
import analytics.DeepLinkRouter
import app.match.MatchStatus
import app.menu.BottomMenuType
import app.schedule2.Match
import app.ui.list.ListItemViewHolder

class DrawsMatchClickHandler(
    val roundView: DrawsRoundView,
    val adapter: DrawsRoundAdapter,
    val context: Context
) : (Context, ListItemViewHolder, Int) -> Unit {

    override fun invoke(viewContext: Context, holder: ListItemViewHolder, position: Int) {
        // This is set before any navigation and for every status. When ViewUpdateAction next runs,
        // it clears this flag instead of reloading the draws.
        roundView.fragment.hasPendingUpdate = true
        val match = adapter.items[position] as Match
        when (match.statusInfo) {
            // A match with no status is ignored, although the pending flag above has already been
            // set.
            null -> Unit
            MatchStatus.FINISHED,
            MatchStatus.LIVE,
            MatchStatus.TBD,
            MatchStatus.TO_FINISH,
            MatchStatus.CANCELLED,
            MatchStatus.INTERRUPTED -> {
                DeepLinkRouter.openMatchDetails(
                    context,
                    match.matchId,
                    BottomMenuType.MATCHES,
                    arrayListOf("Table", "Details")
                )
            }
            MatchStatus.UPCOMING -> {
                // Despite its name, this is true when either side lacks a first player. For
                // example, if team A has player1 and team B does not, it is true and the click
                // does nothing.
                val isBothPlayersTba =
                    match.teamA?.player1 == null || match.teamB?.player1 == null
                if (!isBothPlayersTba) {
                    DeepLinkRouter.openMatchDetails(
                        context,
                        match.matchId,
                        BottomMenuType.MATCHES,
                        arrayListOf("Table", "Details")
                    )
                }
            }
        }
    }

}
