/*
 * Shows upcoming matches as one list in which each day's timestamp is followed by that day's
 * matches, and lets the user filter the list by match type or by player name. onCreate builds the
 * presenter with this view. The presenter then loads data when the view is created, on refresh and
 * when the live-match signal asks for it, and it answers through showResults. That method stores
 * the feed and reapplies any active filter. Every filter rebuilds the list from the stored feed,
 * so filters never stack. The inherited fields filterMatchType, filterName and filterDate hold the
 * filter state, and clearFilterData resets them.
 */
package com.galvimex.dradato.ui.main.matches

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvimex.dradato.R
import com.galvimex.dradato.models.matches.BaseMatchesFeed
import com.galvimex.dradato.models.matches.CourtWithMatches
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.models.matches.UpcomingMatches
import com.galvimex.dradato.models.viewmodel.BottomMenuClickViewModel
import com.galvimex.dradato.models.viewmodel.LiveMatchIdsViewModel
import com.galvimex.dradato.ui.main.matches.adapter.BaseMatchesAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchTypeFilterAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchUpcomingAdapter
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.ui.main.schedule.StickyHeaderDecorator
import com.galvimex.dradato.utils.XitiTracker

class MatchesUpcomingFragment : BaseMatchesFragment(), MatchesContract.View,
    View.OnClickListener, IFilterMatches {

    /**
     * Submitting does nothing, because returning false leaves the default handling in place, while
     * each keystroke filters the list again straight away.
     */
    private val searchListener = object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean = false

        override fun onQueryTextChange(query: String): Boolean {
            onFilterMatchesByPlayerName(query)
            return true
        }
    }

    override var presenter: MatchesContract.Presenter? = null
    private var upcomingMatches: UpcomingMatches? = null

    /**
     * This must stay a MatchUpcomingAdapter, because setupRecyclerView casts it back to build the
     * sticky headers; any other adapter would throw there.
     */
    override var adapter: BaseMatchesAdapter = MatchUpcomingAdapter()

    /**
     * The adapter gets this fragment as its IFilterMatches callback.
     */
    private val tableFilterAdapter = MatchTypeFilterAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is not stored here, so presenter stays null unless the MatchesPresenter
        // constructor assigns it through this view; if it is null, every presenter?. call below
        // does nothing.
        MatchesPresenter(this, TYPE_MATCH_UPCOMING)
    }

    override fun showPageLoader() {
    }

    override fun hidePageLoader() {
    }

    override fun showResults(result: BaseMatchesFeed?) {
        // A null feed or a feed of another type throws here.
        this@MatchesUpcomingFragment.upcomingMatches = (result as UpcomingMatches)

        // Only one filter is applied, and the type filter wins over a leftover name filter.
        if (filterMatchType.isNotEmpty()) {
            onFilterMatchesByType(filterMatchType)
        } else if (filterName.isNotEmpty()) {
            onFilterMatchesByPlayerName(filterName)
        } else {
            adapter.setMatches(getDataForAdapter(upcomingMatches))
        }
        showContent()
    }

    /**
     * Flattens all courts into one list of matches and stamps each match with its court name
     * (empty if the name is null) and a type taken from the first two characters of matchId. For
     * example, an id "SM012" gives type "SM". A null id or an id shorter than two characters
     * throws. The matches are changed in place, so running this again writes the same values.
     */
    private fun extractMatches(courts: List<CourtWithMatches>): List<Match> {
        return courts.flatMap {
            val courtName = it.courtName ?: ""
            it.matchs
                .filter { match -> showAsUpcoming(match) }
                .onEach { match ->
                    match.courtName = courtName
                    match.type = match.matchId!!.substring(0, 2)
                }
        }
    }

    // Today's matches first, then at most two following days, each group preceded by its timestamp.
    private fun getDataForAdapter(upcomingMatches: UpcomingMatches?): List<Any> {
        val result = mutableListOf<Any>().apply {

            // A timestamp is added only when its group still has matches after the status filter,
            // so an empty day leaves no header with nothing under it.
            fun addItems(time: Long, data: List<CourtWithMatches>?) {
                data?.let { matches ->
                    extractMatches(matches).let { models ->
                        if (models.isNotEmpty()) {
                            add(time)
                            addAll(models)
                        }
                    }
                }
            }

            // Today's header uses the current time instead of a parsed date.
            addItems(System.currentTimeMillis(), upcomingMatches?.today)

            // Only the first two following days are used. An entry whose date is null or can't be
            // parsed is dropped silently, and the other entries are still added.
            upcomingMatches?.next.orEmpty().take(2).forEach {
                try {
                    addItems(UpcomingMatches.nextDateFormat.parse(it.dateSchedule!!)!!.time, it.courts.orEmpty())
                } catch (e: Exception) { }
            }
        }

        return result
    }

    /**
     * Only these four statuses count as upcoming; matches with any other status never appear in
     * the list.
     */
    private fun showAsUpcoming(match: Match) =
        match.status == MatchStatusEnum.UPCOMING.code
            || match.status == MatchStatusEnum.TO_FINISH.code
            || match.status == MatchStatusEnum.CANCELED.code
            || match.status == MatchStatusEnum.TBD.code

    /**
     * Shows the full list and resets every filter field, with -1L as the cleared date value.
     */
    private fun clearFilterData() {
        adapter.setMatches(getDataForAdapter(upcomingMatches))
        filterMatchType = ""
        filterName = ""
        filterDate = -1L
    }

    override fun showPageNoData() {
        showNoContent()
    }

    override fun onStart() {
        super.onStart()
        presenter?.subscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter?.unsubscribe()
    }

    override fun onRefresh() {
        super.onRefresh()
        presenter?.load()
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        // The decorator reads the same adapter so it can pin each timestamp header.
        recyclerView.addItemDecoration(StickyHeaderDecorator(adapter as MatchUpcomingAdapter))
    }

    override fun onCreateViewAfterViewStubInflated(inflatedView: View, savedInstanceState: Bundle?) {
        super.onCreateViewAfterViewStubInflated(inflatedView, savedInstanceState)
        rootLayout = inflatedView
        // The day filter is hidden because onFilterMatchesByDate does nothing on this screen.
        requireView().findViewById<TextView>(R.id.filter_day_btn).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.filter_table_btn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.filter_player_btn).setOnClickListener(this)
        requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.filter_search)
            .setOnQueryTextListener(searchListener)
        requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.filter_search)
            .run {
                setIconifiedByDefault(false)
            }
        // Both filter panels start hidden until one of the buttons is selected.
        hideAllFilter()

        val bottomMenuClickViewModel = ViewModelProviders.of(requireActivity()).get(BottomMenuClickViewModel::class.java)
        // The page hit is sent only when the matches menu entry is tapped while this tab is
        // visible.
        bottomMenuClickViewModel.menuId.observe(viewLifecycleOwner, Observer<Int> { t ->
            if (t == R.id.id_menu_matches && isVisibleToUser) {
                sendXitiPage()
            }
        })

        ViewModelProviders.of(requireActivity())
            .get(LiveMatchIdsViewModel::class.java)
            .isNeedUpdateUpcomingMatches.observe(viewLifecycleOwner, Observer<Boolean> { t ->
                if (t == true) {
                    presenter?.load()
                }
            })

        requireView().findViewById<RecyclerView>(R.id.filter_match_type_recycler).apply {
            layoutManager = LinearLayoutManager(this@MatchesUpcomingFragment.context, RecyclerView.HORIZONTAL, false)
            tableFilterAdapter.setItems(MatchTypesEnum.matchTypes.toList())
            adapter = tableFilterAdapter
        }

        // First load; its results arrive through showResults.
        presenter?.load()
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.galvimex.androlandgarros.R.id.filter_table_btn -> {
                // The two buttons act as exclusive toggles. Selecting one scrolls to the top and
                // deselects the other, and tapping the selected one closes its panel.
                if (v.isSelected) {
                    v.isSelected = false
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
                    v.isSelected = true
                    requireView().findViewById<TextView>(R.id.filter_player_btn).isSelected = false
                }

                // The click is tracked whether the panel was opened or closed.
                handleTableFilter(v.isSelected)

                XitiTracker.hitClick(
                    XitiTracker.CLICK_FILTER_TABLES,
                    XitiTracker.OUTSTADIA_LEVEL2,
                    XitiTracker.CHAPTER_MATCHES,
                    XitiTracker.CHAPTER_UPCOMING
                )
            }
            com.galvimex.androlandgarros.R.id.filter_player_btn -> {
                if (v.isSelected) {
                    v.isSelected = false
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
                    v.isSelected = true
                    requireView().findViewById<TextView>(R.id.filter_table_btn).isSelected = false
                    // Opening the player filter clears any previous query and sets the player
                    // hint.
                    requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.filter_search).setQuery("", false)
                    requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.filter_search).queryHint =
                        v.context.getString(R.string.search_hint_player)
                }
                handlePlayerFilter(v.isSelected)

                XitiTracker.hitClick(
                    XitiTracker.CLICK_FILTER_PLAYERS,
                    XitiTracker.OUTSTADIA_LEVEL2,
                    XitiTracker.CHAPTER_MATCHES,
                    XitiTracker.CHAPTER_UPCOMING
                )
            }
        }
    }

    private fun handleTableFilter(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<RecyclerView>(R.id.filter_match_type_recycler).visibility = View.VISIBLE
            requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.filter_search).visibility = View.GONE
        } else {
            hideAllFilter()
        }
        // Whether the panel opens or closes, any chip choice is cleared and the full list comes
        // back.
        tableFilterAdapter.deselectAll()
        clearFilterData()
    }

    private fun handlePlayerFilter(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.filter_search).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.filter_match_type_recycler).visibility = View.GONE
        } else {
            hideAllFilter()
        }
        // As with the table filter, any toggle returns to the unfiltered list.
        clearFilterData()
    }

    private fun hideAllFilter() {
        requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.filter_search).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.filter_match_type_recycler).visibility = View.GONE
    }

    override fun onFilterMatchesByType(matchType: String) {
        requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
        filterMatchType = matchType

        // An empty type, such as when a chip is deselected, counts as no filter.
        if (matchType.isEmpty()) {
            clearFilterData()
        } else {
            // Timestamps (Long items) always pass, so a day whose matches were all removed keeps a
            // bare header. For example, [t1, SM, SD, t2, SD] filtered by "SM" gives [t1, SM, t2].
            getDataForAdapter(upcomingMatches)
                .filter { it !is Match || it.type == matchType }
                .let {
                    updateAdapterData(it, adapter)
                }
        }
    }

    /**
     * Left empty because the day filter button is hidden on this screen.
     */
    override fun onFilterMatchesByDate(time: Long) {
    }

    override fun onFilterMatchesByPlayerName(playerName: String) {
        requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
        filterName = playerName

        if (playerName.isEmpty()) {
            clearFilterData()
        } else {
            getDataForAdapter(upcomingMatches)
                .filter {
                    // Time headers are kept; matches only when one of the players' full names contains the query.
                    it !is Match || listOf(
                        "${it.teamA?.player1?.firstName.orEmpty()} ${it.teamA?.player1?.lastName.orEmpty()}".trim(),
                        "${it.teamA?.player2?.firstName.orEmpty()} ${it.teamA?.player2?.lastName.orEmpty()}".trim(),
                        "${it.teamB?.player1?.firstName.orEmpty()} ${it.teamB?.player1?.lastName.orEmpty()}".trim(),
                        "${it.teamB?.player2?.firstName.orEmpty()} ${it.teamB?.player2?.lastName.orEmpty()}".trim()
                    ).any {
                        // The match ignores case and can be anywhere in the name, so the query
                        // "EAN" matches a player whose first name is "Jean".
                        !it.isNullOrEmpty() && it.contains(playerName, true)
                    }
                }
                .let {
                    updateAdapterData(it, adapter)
                }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The menu observer reads this flag to decide whether to send a page hit.
        this.isVisibleToUser = isVisibleToUser
        // The isAdded check keeps a hint that arrives before the fragment is attached from sending
        // a hit.
        if (isAdded && isVisibleToUser) {
            sendXitiPage()
        }
    }

    /**
     * Tags the page as the upcoming-matches page of the matches chapter; it is called from
     * setUserVisibleHint and from the bottom menu observer.
     */
    override fun sendXitiPage() {
        XitiTracker.hitPage(
            XitiTracker.PAGE_UPCOMING,
            XitiTracker.OUTSTADIA_LEVEL2,
            XitiTracker.CHAPTER_MATCHES
        )
    }

}
