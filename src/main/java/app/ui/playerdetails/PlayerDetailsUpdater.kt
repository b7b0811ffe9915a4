/*
 * Fills a player's titles screen from a player detail and a prize list, or just ends loading for
 * any other kind. With kind 0 the argument must be a Pair of PlayerDetail and PrizeListResponse.
 * Each nullable field passes through orDash, formatEarnings, getFrenchOpenInfo or
 * owner.formatBestRanking before it reaches a view in owner.binding. Both branches pass a flag to
 * owner.setLoadingState and stop the swipe refresh indicator.
 */
package app.ui.playerdetails

import android.view.View
import app.db.ticket.QueryDispatch
import app.model5.PlayerDetail
import app.model5.PrizeListResponse
import app.ui.playerdetails.PlayerDetailsTitlesFragment.Companion.formatEarnings
import app.ui.playerdetails.PlayerDetailsTitlesFragment.Companion.getFrenchOpenInfo
import app.ui.playerdetails.PlayerDetailsTitlesFragment.Companion.orDash
import com.galvimex.androlandgarros.R

class PlayerDetailsUpdater(val owner: PlayerDetailsTitlesFragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The unchecked cast throws ClassCastException if the argument is not a Pair.
                val (playerDetails, prizeListResponse) = p1 as Pair<PlayerDetail, PrizeListResponse>
                val prizeList = prizeListResponse.response?.data?.prizeList
                val player = playerDetails.biography?.info
                val coach = player?.coach
                with(owner.binding) {
                    // A null or empty coach gives null text, which the TextView shows as empty, so
                    // the check below hides the view. A coach "X" shows the coach label, a space,
                    // then X.
                    val text = if (!coach.isNullOrEmpty()) root.context.getString(R.string.player_details_titles_coach) +
                            " " + coach else null
                    coachText.text = text
                    coachText.visibility = if (coachText.text.isNotEmpty()) View.VISIBLE else View.GONE

                    val prizeTournament = prizeList?.tournament
                    // Every nullable chain ends in a helper, so a missing tournament, chelem or
                    // profile fills the view with that helper's result for null instead of
                    // failing.
                    nbRgPlayedText.text = orDash(prizeTournament?.nbRgPlayed)
                    epRgPlayedText.text = orDash(prizeTournament?.epRgPlayed)

                    val chelem = prizeList?.chelem
                    simpleChelemText.text = getFrenchOpenInfo(chelem?.simple, QueryDispatch(21), QueryDispatch(22))
                    doublesChelemText.text = getFrenchOpenInfo(chelem?.doubles, QueryDispatch(23), QueryDispatch(24))

                    val ranking = playerDetails.player?.ranking
                    rankingPointsText.text = orDash(ranking?.points?.toString())
                    previousRankingPointsText.text = orDash(ranking?.previousPoints?.toString())
                    // The labels change only for wheelchair players. Other players keep whatever
                    // the layout or an earlier call set.
                    if (playerDetails.biography?.wheelChair == true) {
                        wheelchairSinglesLabel.text = owner.getString(R.string.ranking_current_wheelchair_individuel)
                        wheelchairDoublesLabel.text = owner.getString(R.string.ranking_current_wheelchair_double)
                    }
                    juniorRankingPointsText.text = orDash(playerDetails.player?.rankingJunior?.points?.toString())

                    val playerProfile = prizeList?.profile
                    bestSinglesRankingText.text = owner.formatBestRanking(playerProfile?.highSglRank, playerProfile?.highSglRankDate)
                    bestDoublesRankingText.text = owner.formatBestRanking(playerProfile?.highDblRank, playerProfile?.highDblRankDate)
                    yearProText.text = orDash(playerProfile?.yearPro)
                    singlesTitlesText.text = orDash(playerProfile?.sglCareerTitles)
                    doublesTitlesText.text = orDash(playerProfile?.dblCareerTitles)
                    singlesWonText.text = orDash(playerProfile?.sglCareerMatchWon)
                    singlesLostText.text = orDash(playerProfile?.sglCareerMatchLost)
                    ytdSinglesWonText.text = orDash(playerProfile?.sglYtdMatchWon)
                    ytdSinglesLostText.text = orDash(playerProfile?.sglYtdMatchLost)
                    careerMoneyText.text = formatEarnings(playerProfile?.carrerMoney)
                    ytdSinglesMoneyText.text = formatEarnings(playerProfile?.sglYtfdMoney)
                    ytdDoublesMoneyText.text = formatEarnings(playerProfile?.dblYtfdMoney)

                    // This runs only after all views are filled. If swipeLayout is null, the safe
                    // call skips resetting the indicator.
                    owner.setLoadingState(true)
                    owner.swipeLayout?.isRefreshing = false
                }
                return Unit
            }
            else -> {
                owner.setLoadingState(false)
                owner.swipeLayout?.isRefreshing = false
                return Unit
            }
        }
    }
}
