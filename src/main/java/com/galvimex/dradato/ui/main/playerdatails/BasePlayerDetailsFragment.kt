/*
 * Base fragment for player detail screens. It holds the selected player, the swipe-refresh layout
 * and one Rx subscription, and it fills the short player header. onViewCreated finds the refresh
 * layout and re-syncs the favorite icon whenever the favorite-id preference set changes. It then
 * wires pull-to-refresh through onRefresh to loadData, which subclasses override. Subclasses
 * assign player and call bindPlayerDetailsShort, and the ranking helpers build its label text. The
 * subscription kept in disposable is cancelled in onDestroy.
 */
package com.galvimex.dradato.ui.main.playerdatails

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.players.PlayerImpl
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.FavoriteUtils
import com.galvimex.dradato.utils.ImageUtils
import com.galvimex.dradato.utils.PreferenceUtils
import io.reactivex.disposables.Disposable

abstract class BasePlayerDetailsFragment : BaseFragment() {

    /**
     * Set by subclasses. updateFavoriteStatus reads this field, and a null player leaves the icon
     * unselected.
     */
    protected var player: PlayerImpl? = null
    protected var refreshLayout: SwipeRefreshLayout? = null
    /**
     * The single in-flight request. Subclasses replace it, and onDestroy disposes whatever is held
     * last.
     */
    protected var disposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Stays null if the subclass layout has no view with this id, so every later use goes
        // through safe calls.
        refreshLayout = view.findViewById(R.id.refreshLayout)

        // The observer is tied to viewLifecycleOwner, so it stops once the view is destroyed. Each
        // change to the favorite id set re-reads the icon state.
        PreferenceUtils.stringSetLiveData("pref_favorite_player_list_id")
            .observe(viewLifecycleOwner, Observer { updateFavoriteStatus() })

        // Must run after refreshLayout is assigned. Otherwise the safe calls inside do nothing and
        // pull-to-refresh is never wired.
        initSwipeRefresh()
    }

    /**
     * A null player leaves the header untouched. requireView throws if the view does not exist
     * yet, so call this only from onViewCreated onward.
     */
    protected fun bindPlayerDetailsShort(playerDetails: PlayerImpl?) {

        if (playerDetails != null) {
            val playerDetailsLayout =
                requireView().findViewById<View>(R.id.playerDetailsLayoutShort) as FrameLayout

            (playerDetailsLayout.findViewById<View>(R.id.name) as TextView).text =
                playerDetails.firstName + " " + playerDetails.lastName
            (playerDetailsLayout.findViewById<View>(R.id.ranking) as TextView).text =
                getRankingTitleShort(playerDetails)
            ImageUtils.loadPlayerIcon(
                playerDetailsLayout.findViewById<View>(R.id.image) as ImageView,
                playerDetails.image,
                playerDetails.sex
            )
            (playerDetailsLayout.findViewById<View>(R.id.country) as TextView).text =
                CountryUtils.getCountryName(playerDetails.countryCode)


            // The favorite icon is shown only when the config reports the favorites page.
            // Otherwise it is set to GONE, so it takes no room in the header.
            if (RgApi.config.isPageAvailable(R.id.id_menu_favorites)) {
                (playerDetailsLayout.findViewById<View>(R.id.favorite) as ImageView).visibility =
                    View.VISIBLE
                (playerDetailsLayout.findViewById<View>(R.id.favorite) as ImageView).isSelected =
                    playerDetails.isFavoritePlayer
                (playerDetailsLayout.findViewById<View>(R.id.favorite) as ImageView).setOnClickListener { view ->
                    // handle favorite click
                    FavoriteUtils.handleFavoritePlayer(
                        view, playerDetails
                    )
                }
            } else {
                (playerDetailsLayout.findViewById<View>(R.id.favorite) as ImageView).visibility =
                    View.GONE
            }
        }
    }

    /**
     * The nullable casts let this skip layouts that have no short header or no favorite icon. It
     * reads the stored player field, not the argument that bindPlayerDetailsShort received.
     */
    private fun updateFavoriteStatus() {

        val playerDetailsLayout =
            requireView().findViewById<View>(R.id.playerDetailsLayoutShort) as FrameLayout?
        if (playerDetailsLayout != null) {
            val favoriteImg =
                playerDetailsLayout.findViewById<View>(R.id.favorite) as ImageView?
            if (favoriteImg != null) {
                favoriteImg.isSelected =
                    player?.isFavorite ?: false
            }
        }
    }

    /**
     * The singles rank wins over the doubles rank, and 0 counts as unranked. The string resource
     * is chosen by isMan, and if both ranks are 0 the result is "". Example: a man with singleRank
     * 0 and doubleRank 15 gets the man_double format filled with "15".
     */
    protected fun getRankingTitle(playerDetails: PlayerImpl): String {
        var roolTitle = ""
        if (playerDetails.isMan) {
            if (playerDetails.singleRank != 0) {
                roolTitle = String.format(
                    resources.getString(R.string.player_details_ranking_man_single),
                    playerDetails.singleRank.toString()
                )
            } else if (playerDetails.doubleRank != 0) {
                roolTitle = String.format(
                    resources.getString(R.string.player_details_ranking_man_double),
                    playerDetails.doubleRank.toString()
                )
            }
        } else {
            if (playerDetails.singleRank != 0) {
                roolTitle = String.format(
                    resources.getString(R.string.player_details_ranking_ladies_single),
                    playerDetails.singleRank.toString()
                )
            } else if (playerDetails.doubleRank != 0) {
                roolTitle = String.format(
                    resources.getString(R.string.player_details_ranking_ladies_double),
                    playerDetails.doubleRank.toString()
                )
            }
        }

        return roolTitle
    }

    /**
     * Same precedence as getRankingTitle but without resources, and the text does not depend on
     * sex. Example: singleRank 7 gives " (7)", and ranks 0 and 0 give "".
     */
    protected fun getRankingTitleShort(playerDetails: PlayerImpl): String {
        var roolTitle = ""
        if (playerDetails.isMan) {
            if (playerDetails.singleRank != 0) {
                roolTitle = String.format(
                    " (%d)",
                    playerDetails.singleRank
                )
            } else if (playerDetails.doubleRank != 0) {
                roolTitle = String.format(
                    " (%d)",
                    playerDetails.doubleRank
                )
            }
        } else {
            if (playerDetails.singleRank != 0) {
                roolTitle = String.format(
                    " (%d)",
                    playerDetails.singleRank
                )
            } else if (playerDetails.doubleRank != 0) {
                roolTitle = String.format(
                    " (%d)",
                    playerDetails.doubleRank
                )
            }
        }

        return roolTitle
    }

    protected open fun initSwipeRefresh() {
        // The same color is passed twice, so the spinner shows a single color.
        refreshLayout?.setColorSchemeResources(
            R.color.colorAccent, R.color.colorAccent
        )
        // The spinner keeps showing until a subclass calls hideRefreshLayout.
        refreshLayout?.setOnRefreshListener { this.onRefresh() }
    }

    protected fun hideRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout?.isRefreshing = false
        }
    }

    protected fun showRefreshLoader() {
        if (refreshLayout != null) {
            refreshLayout?.isRefreshing = true
        }
    }

    /**
     * Only delegates; the real work is in a subclass's loadData override.
     */
    fun onRefresh() {
        loadData()
    }

    protected open fun loadData() {

    }

    /**
     * Disposing here stops the pending request's callbacks from running after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
