/*
 * Shows a player's career record and Roland-Garros results on the player detail screen. Once the
 * view exists, the fragment takes the player from the hosting PlayerDetailsActivity, shows the
 * no-data state and calls loadData. loadData waits for both the details and the palmares requests.
 * On success, bindPalmares fills every field and then showPalmares swaps the record layout in for
 * the no-data text; on error, the no-data text stays. Fields with nothing to show get NO_DATA,
 * which changeTextColor recognises after the text is set.
 */
package com.galvimex.dradato.ui.main.playerdatails

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.players.ContentPlayerDetails
import com.galvimex.dradato.models.players.ContentPlayerPalmares
import com.galvimex.dradato.models.players.PlayerDetailsPalmares
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.DateUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableSingleObserver

class PlayerTitlesFragment : BasePlayerDetailsFragment() {
    companion object {
        const val WIN_EN = "Winner"
        const val WIN_FR = "Vainqueur"
        /**
         * Matched exactly and case-sensitively against each grand-slam entry's tournament name to
         * pick out the Roland-Garros row.
         */
        const val FRENCH_OPEN = "French Open"
        /**
         * Doubles as the marker changeTextColor compares against, so any field whose text equals
         * "-" gets recoloured.
         */
        const val NO_DATA = "-"
        /**
         * Filled with a result and its year, so result R and year Y give "R (Y)".
         */
        const val BEST_RESULT = "%s (%s)"
        fun newInstance(): PlayerTitlesFragment {
            return PlayerTitlesFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_player_palmares

    /**
     * hidePalmares runs before loadData so the no-data text is what shows while the requests are
     * in flight.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as? PlayerDetailsActivity
        // Stays null if the host is not a PlayerDetailsActivity; loadData then falls back to id 0.
        player = activity?.player
        refreshLayout = view.findViewById<SwipeRefreshLayout>(com.galvimex.androlandgarros.R.id.refreshLayout)
        initSwipeRefresh()
        hidePalmares()
        bindPlayerDetailsShort(player)
        loadData()
    }

    override fun loadData() {
        showRefreshLoader()
        // A missing player still triggers both requests, using id 0.
        val id = player?.id ?: 0L
        val playerDetails = RgApi.atosManager.getPlayerDetails(id)
        // Both requests are only built here; neither runs until the zip below is subscribed.
        val playerPalmares = RgApi.atosManager.getPlayerPalmares(id)
        // Details and palmares are loaded together and shown only when both have arrived
        disposable = Single.zip(playerDetails,
                playerPalmares,
                BiFunction<ContentPlayerDetails, ContentPlayerPalmares, PlayerDetailsPalmares> { details, palmares -> PlayerDetailsPalmares(details, palmares) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PlayerDetailsPalmares>() {
                    // Runs on the main thread because of observeOn, so the views can be touched;
                    // fields are bound before the layout is made visible.
                    override fun onSuccess(playerDetailsPalmares: PlayerDetailsPalmares) {
                        bindPalmares(playerDetailsPalmares)
                        showPalmares()
                        hideRefreshLayout()
                    }

                    // Either request failing fails the zip, and the refresh loader is hidden on
                    // this path as well as on success.
                    override fun onError(e: Throwable) {
                        hidePalmares()
                        hideRefreshLayout()
                    }
                })
    }

    /**
     * showPalmares and hidePalmares always set the record layout and the no-data text to opposite
     * visibilities.
     */
    fun showPalmares() {
        (requireView().findViewById<ConstraintLayout>(R.id.palmeresLayout)).visibility = View.VISIBLE
        (requireView().findViewById<TextView>(R.id.noData)).visibility = View.GONE
    }

    fun hidePalmares() {
        (requireView().findViewById<ConstraintLayout>(R.id.palmeresLayout)).visibility = View.GONE
        (requireView().findViewById<TextView>(R.id.noData)).visibility = View.VISIBLE
    }

    fun bindPalmares(player: PlayerDetailsPalmares) {
        // Only the coach line has an explicit empty-string fallback; the other text fields take
        // the model value as it comes.
        run { (requireView().findViewById<TextView>(R.id.coach)).text = player.playerDetails?.biography?.info?.coach ?: "" }
        run { (requireView().findViewById<TextView>(R.id.rgNumberOfRespondents)).text = player.playerPalmares?.prizeList?.tournament?.nbRgPlayed }
        run { (requireView().findViewById<TextView>(R.id.rgEvents)).text = player.playerPalmares?.prizeList?.tournament?.epRgPlayed }

        bindBestSinglePerformance(player)
        bindBestDoublePerformance(player)

        // A rank of 0 is treated as "no ranking" and shown as NO_DATA.
        run { (requireView().findViewById<TextView>(R.id.simpleRanking)).text = if (player.playerDetails?.player?.ranking?.singleRank == 0) NO_DATA else player.playerDetails?.player?.ranking?.singleRank.toString() }
        run { (requireView().findViewById<TextView>(R.id.doubleRanking)).text = if (player.playerDetails?.player?.ranking?.doubleRank == 0) NO_DATA else player.playerDetails?.player?.ranking?.doubleRank.toString() }
        // Must come after the texts above are set, since the colour depends on the final text.
        changeTextColor(requireView().findViewById<TextView>(R.id.simpleRanking))
        changeTextColor(requireView().findViewById<TextView>(R.id.doubleRanking))

        bindBestSimpleRanking(player)
        bindBestDoubleRanking(player)

        // The non-null assertions are reached only when isEmpty is false, which means the whole
        // chain was non-null.
        run { (requireView().findViewById<TextView>(R.id.dateOfEntry)).text = if (TextUtils.isEmpty(player.playerPalmares?.prizeList?.profile?.yearPro)) NO_DATA else player.playerPalmares!!.prizeList!!.profile!!.yearPro }
        changeTextColor(requireView().findViewById<TextView>(R.id.dateOfEntry))
        run { (requireView().findViewById<TextView>(R.id.numberOfTitlesInSingle)).text = player.playerPalmares?.prizeList?.profile?.sglCareerTitles }
        run { (requireView().findViewById<TextView>(R.id.numberOfTitlesInDouble)).text = player.playerPalmares?.prizeList?.profile?.dblCareerTitles }
        run { (requireView().findViewById<TextView>(R.id.numberOfVictories)).text = player.playerPalmares?.prizeList?.profile?.sglCareerMatchWon }
        run { (requireView().findViewById<TextView>(R.id.numberOfDefeats)).text = player.playerPalmares?.prizeList?.profile?.sglCareerMatchLost }
        run { (requireView().findViewById<TextView>(R.id.numberOfVictoriesInYear)).text = player.playerPalmares?.prizeList?.profile?.sglYtdMatchWon }
        run { (requireView().findViewById<TextView>(R.id.numberOfDefeatsInYear)).text = player.playerPalmares?.prizeList?.profile?.sglYtdMatchLost }
        // Commas become dots before parsing, so "1234,56" reads as 1234.56, rounds to 1235 and is
        // passed to AppUtils.decimalFormat; a null amount shows as the formatted 0. The same steps
        // apply to the two lines below.
        run { (requireView().findViewById<TextView>(R.id.earningsTotal)).text = AppUtils.decimalFormat(Math.round(player.playerPalmares?.prizeList?.profile?.carrerMoney?.replace(",", ".")?.toDouble() ?: 0.0).toInt()) }
        run { (requireView().findViewById<TextView>(R.id.earningsTotaInSingles)).text = AppUtils.decimalFormat(Math.round(player.playerPalmares?.prizeList?.profile?.sglYtfdMoney?.replace(",", ".")?.toDouble() ?: 0.0).toInt()) }
        run { (requireView().findViewById<TextView>(R.id.earningsTotaInDouble)).text = AppUtils.decimalFormat(Math.round(player.playerPalmares?.prizeList?.profile?.dblYtfdMoney?.replace(",", ".")?.toDouble() ?: 0.0).toInt()) }
    }

    // Placeholder values are shown in a lighter colour
    private fun changeTextColor(textView: TextView) {
        if (textView.text == NO_DATA) {
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_brown_light))
        }
    }

    private fun bindBestDoubleRanking(player: PlayerDetailsPalmares) {
        // Builds "rank, word year": the stored date is reparsed from yyyy-MM-dd to just the year
        // in AppUtils.locale. An empty rank gives NO_DATA whatever the date holds.
        val bestDouble: String = if (TextUtils.isEmpty(player.playerPalmares?.prizeList?.profile?.highDblRank)) NO_DATA else "${player.playerPalmares?.prizeList?.profile?.highDblRank}, ${resources.getString(R.string.player_details_titles_best_ranking_in_word)} ${DateUtils.parseDate(player.playerPalmares?.prizeList?.profile?.highDblRankDate, "yyyy-MM-dd", "yyyy", AppUtils.locale)}"
        run { (requireView().findViewById<TextView>(R.id.bestDoubleRanking)).text = bestDouble }
        // Looks the view up again only to run the colour check once its text is set.
        run { (requireView().findViewById<TextView>(R.id.bestDoubleRanking)) }.also { changeTextColor(it) }
    }

    private fun bindBestSimpleRanking(player: PlayerDetailsPalmares) {
        // Same construction as bindBestDoubleRanking, using the singles peak rank and its date.
        val bestSingle: String = if (TextUtils.isEmpty(player.playerPalmares?.prizeList?.profile?.highSglRank)) NO_DATA else "${player.playerPalmares?.prizeList?.profile?.highSglRank}, ${resources.getString(R.string.player_details_titles_best_ranking_in_word)} ${DateUtils.parseDate(player.playerPalmares?.prizeList?.profile?.highSglRankDate, "yyyy-MM-dd", "yyyy", AppUtils.locale)}"
        run { (requireView().findViewById<TextView>(R.id.bestSimpleRanking)).text = bestSingle }
        run { (requireView().findViewById<TextView>(R.id.bestSimpleRanking)) }.also { changeTextColor(it) }
    }

    private fun bindBestSinglePerformance(player: PlayerDetailsPalmares) {
        var bestResult = NO_DATA
        // The loop never breaks, so if several entries match, the last one wins; a null list
        // leaves NO_DATA.
        player.playerPalmares?.prizeList?.chelem?.simple?.let { list ->
            for (simple in list) {
                // Entries with an empty result are skipped, so they cannot overwrite an earlier
                // match with a bare "(year)".
                if (simple.tournament == FRENCH_OPEN && !TextUtils.isEmpty(simple.bestSingle.result)) {
                    bestResult = String.format(BEST_RESULT, simple.bestSingle.result, simple.bestSingle.year)
                }
            }
        }

        run { (requireView().findViewById<TextView>(R.id.rgBestSinglePerformance)).text = bestResult }
        run { (requireView().findViewById<TextView>(R.id.rgBestSinglePerformance)) }.also { changeTextColor(it) }
    }

    private fun bindBestDoublePerformance(player: PlayerDetailsPalmares) {
        var bestResult = NO_DATA
        // Walks the doubles list the same way as the singles one, reading bestDouble instead of
        // bestSingle.
        player.playerPalmares?.prizeList?.chelem?.double?.let { list ->
            for (simple in list) {
                if (simple.tournament == FRENCH_OPEN && !TextUtils.isEmpty(simple.bestDouble.result)) {
                    bestResult = String.format(BEST_RESULT, simple.bestDouble.result, simple.bestDouble.year)
                }
            }
        }

        run { (requireView().findViewById<TextView>(R.id.rgBestDoublePerformance)).text = bestResult }
        run { (requireView().findViewById<TextView>(R.id.rgBestDoublePerformance)) }.also { changeTextColor(it) }
    }
}
