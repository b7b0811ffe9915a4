/*
 * Shows a player's profile header and their matches grouped under date headings in a list.
 * onViewCreated attaches the adapter, reads the player from the hosting PlayerDetailsActivity,
 * fills the full and short headers, fades the short header with the collapsing app bar, sets a
 * click handler that opens match details, and then calls loadData. loadData fetches the player's
 * details with RxJava, and bindDataForAdapter turns the matches into a flat list of date strings
 * and Match objects for the adapter. The player and disposable fields are inherited and shared by
 * these steps.
 */
package com.galvimex.dradato.ui.main.playerdatails

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.databinding.ItemMatchUpcomingBinding
import com.galvimex.dradato.databinding.ItemMatchUpcomingDoubleBinding
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.models.players.ContentPlayerDetails
import com.galvimex.dradato.models.players.PlayerImpl
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.FavoriteUtils
import com.galvimex.dradato.utils.ImageUtils
import com.galvimex.dradato.utils.NavigationUtils
import com.galvimex.dradato.utils.XitiTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver

import java.util.Locale

import kotlin.math.abs

class PlayerResultsFragment : BasePlayerDetailsFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_player_results

    /**
     * Created once per fragment instance and attached to the recycler again on each onViewCreated,
     * so click listener and data live on the adapter rather than the view.
     */
    private val adapter = PlayerResultsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycler()

        // Stays null when the host is not a PlayerDetailsActivity; the header binding then does
        // nothing and loadData requests id 0.
        player = (activity as? PlayerDetailsActivity)?.getPlayer()
        bindPlayerDetails(player)
        bindPlayerDetailsShort(player)


        // The short header starts fully transparent; the local flag records its state so each fade
        // runs only once per crossing of the threshold.
        requireView().findViewById<FrameLayout>(R.id.playerDetailsLayoutShort)?.alpha = 0F
        var playerDetailsLayoutShortIsVisible = false
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {

                    // The offset is 0 when expanded and minus totalScrollRange when collapsed,
                    // e.g. range 400 and offset -380 gives 0.95, so the short header fades in;
                    // with a zero range the ratio is NaN and neither branch runs.
                    val appBarLayoutScrollPercent = abs(i).toFloat() / requireView().findViewById<AppBarLayout>(
                        R.id.appBarLayout).totalScrollRange


                    if (appBarLayoutScrollPercent > 0.9 && !playerDetailsLayoutShortIsVisible) {
                        requireView().findViewById<FrameLayout>(
                            R.id.playerDetailsLayoutShort)?.animate()?.alpha(1F)?.setDuration(300)
                        playerDetailsLayoutShortIsVisible = true
                    }

                    // A ratio of exactly 0.9 matches neither test, so the current state is kept.
                    if (appBarLayoutScrollPercent < 0.9 && playerDetailsLayoutShortIsVisible) {
                        requireView().findViewById<FrameLayout>(
                            R.id.playerDetailsLayoutShort)?.animate()?.alpha(0F)?.setDuration(300)
                        playerDetailsLayoutShortIsVisible = false
                    }
                }
            })

        adapter.setItemClickListener { context, holder, position ->
            val item = adapter.getItem(position)
            // Date header strings and rows bound as upcoming matches ignore taps; only other Match
            // rows open details.
            if (item is Match && holder.bindings !is ItemMatchUpcomingBinding && holder.bindings !is ItemMatchUpcomingDoubleBinding) {
                // Finished matches are tracked under the results chapter, all other statuses under
                // live, inside a matches/chapter/details path passed with the intent.
                val chapter = if (item.status == MatchStatusEnum.FINISHED.code) {
                    XitiTracker.CHAPTER_RESULTS
                } else {
                    XitiTracker.CHAPTER_LIVE
                }
                val list = arrayListOf<String>(XitiTracker.CHAPTER_MATCHES, chapter, XitiTracker.CHAPTER_DETAILS)
                context.startActivity(NavigationUtils.getMatchDetailsIntent(context, item.matchId, R.id.id_menu_matches, list))
            }
        }

        loadData()
    }

    private fun initRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = this@PlayerResultsFragment.adapter
            layoutManager = LinearLayoutManager(this@PlayerResultsFragment.context)
        }
    }

    override fun loadData() {
        showRefreshLoader()

        // Falls back to 0 when no player was found.
        val playerId = player?.id ?: 0L

        // Disposing first keeps an earlier request from delivering results after a reload.
        disposable?.dispose()
        disposable = RgApi.atosManager.getPlayerDetails(playerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ContentPlayerDetails>() {
                    override fun onSuccess(playerDetails: ContentPlayerDetails) {
                        adapter.setMatches(bindDataForAdapter(playerDetails.matches))
                        hideRefreshLayout()
                    }

                    // On failure the loader is hidden and the adapter keeps whatever it showed
                    // before.
                    override fun onError(e: Throwable) {
                        hideRefreshLayout()
                    }
                })
    }


    private fun bindDataForAdapter(matches: List<Match>): List<Any> {
        val data = mutableListOf<Any>()

        // Newest end date first; matches without an end date sort last because null compares
        // lowest.
        matches.sortedByDescending { it.date?.end }.forEach {
            // The shown date uses end, else startDate, and parses dateSchedule only when both are
            // missing.
            val parseDateSchedule = if (it.date?.end == null && it.date?.startDate == null) {
                DateUtils.parseDateSchedule(it.date?.dateSchedule)
            } else {
                it.date?.end ?: it.date?.startDate ?: 0L
            }
            val formattedDate = DateUtils.formatMatchDate(parseDateSchedule, DateUtils.getDateFormatByLocale())
            // A heading is added only the first time its formatted text appears, e.g. matches
            // dated A, A, B give [A, m1, m2, B, m3].
            if (!data.contains(formattedDate)) data.add(formattedDate)
            data.add(it)
        }

        return data
    }

    private fun bindPlayerDetails(playerDetails: PlayerImpl?) {
        playerDetails?.let {
            val playerDetailsLayout = requireView().findViewById<LinearLayout>(R.id.playerDetailsLayout)

            ImageUtils.loadFitCenter(playerDetailsLayout.findViewById(R.id.flag), CountryUtils.getCountryFlag(it.countryCode))

            playerDetailsLayout.findViewById<TextView>(R.id.name).text = "${AppUtils.capitalize(it.firstName)} ${AppUtils.capitalize(it.lastName)}"

            playerDetailsLayout.findViewById<TextView>(R.id.ranking).text = getRankingTitle(it)

            ImageUtils.loadPlayerIcon(playerDetailsLayout.findViewById(R.id.image), it.image, it.sex)


            // Converts an ISO birthday such as 1990-05-01 to 01/05/1990; an empty result shows " -
            // " and hides the birth place, which otherwise goes on a second line.
            val birthDate = DateUtils.parseDate(it.birthday, "yyyy-MM-dd", "dd/MM/yyyy", Locale.ENGLISH)
            val birthDatePlace = if (TextUtils.isEmpty(birthDate)) " - " else StringBuilder()
                .append(birthDate)
                .append(if (TextUtils.isEmpty(it.birthPlace)) "" else "\n${it.birthPlace}")
                .toString()
            playerDetailsLayout.findViewById<TextView>(R.id.birthday).text = birthDatePlace

            playerDetailsLayout.findViewById<TextView>(R.id.weight).text = if (TextUtils.isEmpty(it.weight)) " - " else it.weight
            playerDetailsLayout.findViewById<TextView>(R.id.height).text = if (TextUtils.isEmpty(it.height)) " - " else it.height

            playerDetailsLayout.findViewById<TextView>(R.id.hand).text = getHandTitle(it.hand)

            // The favorite icon appears only when the config enables the favorites page; its
            // selected state mirrors isFavoritePlayer and clicks pass the view and player to
            // FavoriteUtils.
            if (RgApi.config.isPageAvailable(R.id.id_menu_favorites)) {
                playerDetailsLayout.findViewById<ImageView>(R.id.favorite).visibility = View.VISIBLE
                playerDetailsLayout.findViewById<ImageView>(R.id.favorite).isSelected = it.isFavoritePlayer()
                playerDetailsLayout.findViewById<ImageView>(R.id.favorite).setOnClickListener { view ->
                    FavoriteUtils.handleFavoritePlayer(view, it)
                }
            } else {
                playerDetailsLayout.findViewById<ImageView>(R.id.favorite).visibility = View.GONE
            }

            // Asks the host activity to open the titles page; nothing happens under any other
            // host.
            playerDetailsLayout.findViewById<TextView>(R.id.titlesBtn).setOnClickListener {
                (activity as? PlayerDetailsActivity)?.startTitlesPage()
            }
        }
    }

    /**
     * Maps the hand codes R and L to localized text; null or any other value shows " - ".
     */
    private fun getHandTitle(hand: String?): String {
        return when (hand) {
            "R" -> resources.getString(R.string.player_details_right)
            "L" -> resources.getString(R.string.player_details_left)
            else -> " - "
        }
    }

    companion object {
        /**
         * Takes no arguments because the player is read from the host activity in onViewCreated.
         */
        fun newInstance(): PlayerResultsFragment {
            return PlayerResultsFragment()
        }
    }
}
