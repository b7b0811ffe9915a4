/*
 * Shows finished match results as a list of date headers, each followed by that day's matches, and
 * lets the user narrow it by match type, player name or day. A MatchesPresenter is built in
 * onCreate; after the view stub inflates, the fragment subscribes it, loads, and receives the feed
 * in showResults, which reapplies whichever filter is active or binds everything. Three fields
 * from the base class (filterMatchType, filterName, filterDate) hold the active filter, and
 * clearFilterData resets all of them. The filter methods read PreferenceUtils.matchesResults,
 * while showResults binds the feed it was given. The preference listener and presenter
 * subscription are registered after inflation and released in onDestroyView.
 */
package com.galvimex.dradato.ui.main.matches

import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R
import com.galvimex.dradato.models.matches.BaseMatchesFeed
import com.galvimex.dradato.models.matches.Court
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.models.matches.MatchResults
import com.galvimex.dradato.models.matches.MatchResultsAggregator
import com.galvimex.dradato.models.viewmodel.BottomMenuClickViewModel
import com.galvimex.dradato.models.viewmodel.LiveMatchIdsViewModel
import com.galvimex.dradato.ui.main.matches.adapter.BaseMatchesAdapter
import com.galvimex.dradato.ui.main.matches.adapter.DayFilterAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchResultAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchTypeFilterAdapter
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.ui.main.schedule.StickyHeaderDecorator
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.PreferenceUtils
import com.galvimex.dradato.utils.XitiTracker

/**
 * Acts as the presenter's view, the click handler for the three filter buttons, the callback
 * target of the two filter chip adapters, and a listener for stored preference changes.
 */
class MatchesResultFragment : BaseMatchesFragment(), MatchesContract.View, View.OnClickListener, IFilterMatches, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Not assigned anywhere in this class; every use goes through a safe call, so nothing happens
     * while it is null.
     */
    override var presenter: MatchesContract.Presenter? = null

    /**
     * Both chip adapters receive this fragment as their IFilterMatches callback, so tapping a chip
     * calls onFilterMatchesByType or onFilterMatchesByDate here.
     */
    private val tableFilterAdapter = MatchTypeFilterAdapter(this)
    private val dayFilterAdapter = DayFilterAdapter(this)
    override var adapter: BaseMatchesAdapter = MatchResultAdapter()
    /**
     * Assigned only in showResults, and only when the feed is non-null.
     */
    private lateinit var machResultsAggregator: MatchResultsAggregator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructed presenter is not stored here; the class passes itself and the results
        // type, and the object is discarded.
        MatchesPresenter(this, BaseMatchesFragment.TYPE_MATCH_RESULTS)
    }

    /**
     * Does nothing until the view stub has inflated, so results that arrive before then are
     * dropped rather than bound to missing views.
     */
    override fun showResults(matches: BaseMatchesFeed?) {
        if (hasInflated) {
            if (matches != null) {
                // Throws ClassCastException if the presenter delivers any other BaseMatchesFeed
                // subtype.
                machResultsAggregator = matches as MatchResultsAggregator
                // An active filter is reapplied so a reload does not silently clear it; when
                // several fields are set, type wins over date and date wins over name.
                when {
                    !filterMatchType.isNullOrEmpty() -> onFilterMatchesByType(filterMatchType)
                    filterDate != -1L -> {
                        onFilterMatchesByDate(filterDate)
                    }
                    !filterName.isNullOrEmpty() -> {
                        onFilterMatchesByPlayerName(filterName)
                    }
                    else -> {
                        val data = bindDataForAdapter(machResultsAggregator)
                        updateAdapterData(data, adapter)
                    }
                }
                showContent()
            } else {
                showPageNoData()
            }
        }
    }

    override fun showPageLoader() {
        // nothing to show
    }

    override fun hidePageLoader() {
        // nothing to hide
    }

    /**
     * Flattens every MatchResults entry into one list for the adapter: a header followed by that
     * entry's finished matches. A null aggregator or null list gives an empty list.
     */
    private fun bindDataForAdapter(matchesAggregator: MatchResultsAggregator?): ArrayList<Any> {
        val itemList = arrayListOf<Any>()

        matchesAggregator?.let {
            it.matchResultsList?.forEach { matchResults: MatchResults ->
                matchResults.response?.content?.apply {
                    // Entries whose court list is null or empty are skipped entirely, so they add
                    // no header.
                    courts?.takeIf { it.isNotEmpty() }?.let { courtList ->
                        val matches = arrayListOf<Match>()
                        courtList.forEach { court: Court ->
                            court.matches.forEach { match: Match ->
                                match.courtName = court.courtName
                                if (TextUtils.equals(match.status, MatchStatusEnum.FINISHED.code)) {
                                    matches.add(match)
                                }
                            }

                        }
                        // Entries where no match is finished add nothing, because
                        // bindMatchesWithData ignores an empty list.
                        bindMatchesWithData(matchResults.response?.content?.dateRequested, matches, itemList)
                    }
                }
            }
        }

        return itemList
    }

    override fun onRefresh() {
        presenter?.load()
    }

    override fun showPageNoData() {
        showNoContent()
    }

    /**
     * Refreshes only for the stored match results key: the day chips are rebuilt from the stored
     * dates and the presenter reloads. Changes made before inflation are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (hasInflated) {
            when (key) {
                "pref_matches_results" -> {
                    dayFilterAdapter.setItems(DateUtils.convertSetMatchDateToList(PreferenceUtils.matchesResults?.getMatchDates()
                            ?: setOf()))
                    presenter?.load()
                }
            }
        }
    }

    /**
     * Undoes the registrations made in onCreateViewAfterViewStubInflated before the view goes
     * away, so preference changes and presenter results stop reaching a destroyed view.
     */
    override fun onDestroyView() {
        PreferenceUtils.removeChangeListener(this)
        presenter?.unsubscribe()
        super.onDestroyView()
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        // The cast throws ClassCastException if adapter is replaced with one that does not
        // implement IStickyHeader.
        recyclerView.addItemDecoration(StickyHeaderDecorator(adapter as StickyHeaderDecorator.IStickyHeader))
    }

    /**
     * Filters on every keystroke; submit returns false so the SearchView keeps its default submit
     * handling.
     */
    private val searchListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            onFilterMatchesByPlayerName(newText)
            return true
        }
    }

    /**
     * Wires the filter buttons, search box and chip lists, then registers listeners and starts
     * loading; everything here relies on the inflated view existing.
     */
    override fun onCreateViewAfterViewStubInflated(inflatedView: View, bundle: Bundle?) {
        super.onCreateViewAfterViewStubInflated(inflatedView, bundle)

        view!!.findViewById<TextView>(R.id.filter_table_btn).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.filter_player_btn).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.filter_day_btn).setOnClickListener(this)
        view!!.findViewById<SearchView>(R.id.filter_search).setOnQueryTextListener(searchListener)
        // Keeps the search field expanded instead of collapsed to an icon.
        view!!.findViewById<SearchView>(R.id.filter_search).setIconifiedByDefault(false)

        // All three filter panels start hidden until a button is selected.
        hideAllFilter()

        ViewModelProviders.of(activity!!).get(BottomMenuClickViewModel::class.java).menuId.observe(viewLifecycleOwner, Observer {
            // Sends the page hit only when the matches menu item is chosen while this tab is the
            // one shown.
            if (it != null && it == R.id.id_menu_matches && isVisibleToUser) {
                sendXitiPage()
            }
        })
        ViewModelProviders.of(activity!!).get(LiveMatchIdsViewModel::class.java).isNeedUpdateUpcomingMatches.observe(viewLifecycleOwner, Observer {
            // A null value is treated like false.
            if (it == true) {
                presenter?.load()
            }
        })

        val li1 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.filter_match_type_recycler).layoutManager = li1
        val itemList = MatchTypesEnum.matchTypes.toList()
        tableFilterAdapter.setItems(itemList)
        view!!.findViewById<RecyclerView>(R.id.filter_match_type_recycler).adapter = tableFilterAdapter

        val li2 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.filter_recycler_day).layoutManager = li2
        dayFilterAdapter.setItems(DateUtils.convertSetMatchDateToList(PreferenceUtils.matchesResults?.getMatchDates()
                ?: setOf()))
        view!!.findViewById<RecyclerView>(R.id.filter_recycler_day).adapter = dayFilterAdapter

        // Stored only after the views above are set up.
        rootLayout = inflatedView

        PreferenceUtils.addPrefsChangeListener(this)
        // Subscribe runs before load so the first results have a live subscription to arrive on.
        presenter?.subscribe()
        presenter?.load()
    }

    /**
     * Each button toggles: tapping a selected button deselects it, while selecting one deselects
     * the other two, so at most one filter panel is active. Every tap clears the active filter and
     * reports a click.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.galvimex.androlandgarros.R.id.filter_table_btn -> {
                if (v.isSelected) {
                    v.isSelected = false
                } else {
                    // Scrolls to the top before the list content changes under the new filter.
                    view!!.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
                    v.isSelected = true
                    view!!.findViewById<TextView>(R.id.filter_player_btn).isSelected = false
                    view!!.findViewById<TextView>(R.id.filter_day_btn).isSelected = false
                }
                handleTableFilter(v.isSelected)
                XitiTracker.hitClick(XitiTracker.CLICK_FILTER_TABLES, XitiTracker.OUTSTADIA_LEVEL2,
                        XitiTracker.CHAPTER_MATCHES, XitiTracker.CHAPTER_RESULTS)
            }
            com.galvimex.androlandgarros.R.id.filter_player_btn -> {
                if (v.isSelected) {
                    v.isSelected = false
                } else {
                    view!!.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
                    v.isSelected = true
                    view!!.findViewById<TextView>(R.id.filter_table_btn).isSelected = false
                    view!!.findViewById<TextView>(R.id.filter_day_btn).isSelected = false
                    // Clearing the query without submitting resets the search field each time the
                    // player filter opens.
                    view!!.findViewById<SearchView>(R.id.filter_search).setQuery("", false)
                    view!!.findViewById<SearchView>(R.id.filter_search).queryHint = v.context.getString(R.string.search_hint_player)
                }
                handlePlayerFilter(v.isSelected)
                XitiTracker.hitClick(XitiTracker.CLICK_FILTER_PLAYERS, XitiTracker.OUTSTADIA_LEVEL2,
                        XitiTracker.CHAPTER_MATCHES, XitiTracker.CHAPTER_RESULTS)

            }
            com.galvimex.androlandgarros.R.id.filter_day_btn -> {
                if (v.isSelected) {
                    v.isSelected = false
                } else {
                    view!!.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
                    v.isSelected = true
                    view!!.findViewById<TextView>(R.id.filter_table_btn).isSelected = false
                    view!!.findViewById<TextView>(R.id.filter_player_btn).isSelected = false
                }
                handleDayFilter(v.isSelected)
                XitiTracker.hitClick(XitiTracker.CLICK_FILTER_DAYS, XitiTracker.OUTSTADIA_LEVEL2,
                        XitiTracker.CHAPTER_MATCHES, XitiTracker.CHAPTER_RESULTS)
            }
        }
    }

    /**
     * Shows only the match type chips when visible, otherwise hides every panel; either way chip
     * selection and filter state are reset so the full list returns.
     */
    private fun handleTableFilter(isVisible: Boolean) {
        if (isVisible) {
            view!!.findViewById<RecyclerView>(R.id.filter_match_type_recycler).visibility = View.VISIBLE
            view!!.findViewById<SearchView>(R.id.filter_search).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.filter_recycler_day).visibility = View.GONE
        } else {
            hideAllFilter()
        }
        tableFilterAdapter.deselectAll()
        clearFilterData()
    }

    /**
     * Unlike the other two, this has no chip adapter to deselect; the search text is reset in
     * onClick instead.
     */
    private fun handlePlayerFilter(isVisible: Boolean) {
        if (isVisible) {
            view!!.findViewById<SearchView>(R.id.filter_search).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.filter_match_type_recycler).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.filter_recycler_day).visibility = View.GONE
        } else {
            hideAllFilter()
        }

        clearFilterData()
    }

    /**
     * Mirrors handleTableFilter for the day chips.
     */
    private fun handleDayFilter(isVisible: Boolean) {
        if (isVisible) {
            view!!.findViewById<RecyclerView>(R.id.filter_recycler_day).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.filter_match_type_recycler).visibility = View.GONE
            view!!.findViewById<SearchView>(R.id.filter_search).visibility = View.GONE
        } else {
            hideAllFilter()
        }
        dayFilterAdapter.deselectAll()
        clearFilterData()
    }

    private fun hideAllFilter() {
        view!!.findViewById<SearchView>(R.id.filter_search).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.filter_match_type_recycler).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.filter_recycler_day).visibility = View.GONE
    }

    /**
     * Rebinds the unfiltered list from the stored results, then resets the fields to their empty
     * values: "" for type and name, -1 for date, the values showResults treats as no filter.
     */
    private fun clearFilterData() {
        updateAdapterData(bindDataForAdapter(PreferenceUtils.matchesResults), adapter)
        filterMatchType = ""
        filterName = ""
        filterDate = -1
    }

    /**
     * An empty type is the chip adapter's way to clear the filter. Otherwise each stored entry
     * keeps only matches whose type equals matchType and whose status is finished.
     */
    override fun onFilterMatchesByType(matchType: String) {
        view!!.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
        filterMatchType = matchType
        if (TextUtils.isEmpty(filterMatchType)) {
            clearFilterData()
        } else {
            val itemList = arrayListOf<Any>()
            PreferenceUtils.matchesResults?.apply {
                matchResultsList?.forEach { matchResults ->
                    val matches = arrayListOf<Match>()
                    matchResults.response?.content?.apply {
                        courts?.forEach { court: Court ->
                            court.matches.forEach { match: Match ->
                                match.courtName = court.courtName
                                if (TextUtils.equals(match.type, matchType) &&
                                        TextUtils.equals(match.status, MatchStatusEnum.FINISHED.code)) {
                                    matches.add(match)
                                }
                            }

                        }
                    }
                    val dateRequested = matchResults.response?.content?.dateRequested
                    bindMatchesWithData(dateRequested, matches, itemList)
                }
            }
            updateAdapterData(itemList, adapter)
        }
    }

    /**
     * Keeps finished matches where any of up to four players' "first last" name contains the
     * query, ignoring case. Example: firstName "Ab" and lastName "Cd" give "Ab Cd", so the query
     * "b c" matches.
     */
    override fun onFilterMatchesByPlayerName(playerName: String) {
        view!!.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
        filterName = playerName
        if (TextUtils.isEmpty(filterName)) {
            clearFilterData()
        } else {
            val itemList = arrayListOf<Any>()
            PreferenceUtils.matchesResults?.apply {
                matchResultsList?.forEach { matchResults ->
                    val matches = arrayListOf<Match>()
                    matchResults.response?.content?.apply {
                        courts?.forEach { court: Court ->
                            court.matches.forEach { match: Match ->
                                match.courtName = court.courtName
                                // Missing names become empty strings and trim removes stray
                                // spaces: a null firstName with lastName "Cd" gives "Cd".
                                val pl1: String = "${match.teamA?.player1?.firstName ?: ""} ${match.teamA?.player1?.lastName ?: ""}".trim()
                                val pl2: String = "${match.teamA?.player2?.firstName ?: ""} ${match.teamA?.player2?.lastName ?: ""}".trim()
                                val pl3: String = "${match.teamB?.player1?.firstName ?: ""} ${match.teamB?.player1?.lastName ?: ""}".trim()
                                val pl4: String = "${match.teamB?.player2?.firstName ?: ""} ${match.teamB?.player2?.lastName ?: ""}".trim()

                                var matched: Boolean = false
                                // Empty names are skipped, so a doubles slot with no player never
                                // matches.
                                if (!TextUtils.isEmpty(pl1) && pl1.contains(playerName, true)) {
                                    matched = true
                                }
                                if (!TextUtils.isEmpty(pl2) && pl2.contains(playerName, true)) {
                                    matched = true
                                }
                                if (!TextUtils.isEmpty(pl3) && pl3.contains(playerName, true)) {
                                    matched = true
                                }
                                if (!TextUtils.isEmpty(pl4) && pl4.contains(playerName, true)) {
                                    matched = true
                                }

                                if (matched && TextUtils.equals(match.status, MatchStatusEnum.FINISHED.code)) {
                                    matches.add(match)
                                }
                            }
                        }
                    }
                    val dateRequested = matchResults.response?.content?.dateRequested
                    bindMatchesWithData(dateRequested, matches, itemList)
                }
            }
            updateAdapterData(itemList, adapter)
        }
    }

    /**
     * A date of -1 clears the filter. Otherwise only stored entries whose dateRequested string
     * equals the date formatted as yyyyMMdd are kept, so at most the entries for one day
     * contribute.
     */
    override fun onFilterMatchesByDate(date: Long) {
        view!!.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
        filterDate = date
        if (filterDate == -1L) {
            clearFilterData()
        } else {
            val itemList = arrayListOf<Any>()
            val dateFormat = DateUtils.formatDate(filterDate, "yyyyMMdd")
            PreferenceUtils.matchesResults?.apply {
                matchResultsList?.forEach { matchResults ->
                    val dateRequested = matchResults.response?.content?.dateRequested
                    // Compares strings, so dateRequested must use the same yyyyMMdd pattern; a
                    // millisecond value for 1 June 2019 formats to "20190601" and matches only
                    // that text.
                    if (TextUtils.equals(dateRequested, dateFormat)) {
                        val matches = arrayListOf<Match>()
                        matchResults.response?.content?.apply {
                            courts?.forEach { court: Court ->
                                court.matches.forEach { match: Match ->
                                    match.courtName = court.courtName
                                    if (TextUtils.equals(match.status, MatchStatusEnum.FINISHED.code)) {
                                        matches.add(match)
                                    }

                                }
                            }
                        }
                        bindMatchesWithData(dateRequested, matches, itemList)
                    }
                }
            }
            updateAdapterData(itemList, adapter)
        }
    }

    /**
     * Appends a header and then the matches, and only when the list is non-empty, so no header is
     * ever shown without matches under it.
     */
    private fun bindMatchesWithData(dateRequested: String?, matchesList: List<Match>, items: MutableList<Any>) {
        if (matchesList.isNotEmpty()) {
            val formatDate = DateUtils.parseDate(dateRequested, "yyyyMMdd", DateUtils.getDateFormatByLocale(), AppUtils.getLocale())
            // Deduplicates by equality: if two entries share dateRequested "20190601", the second
            // adds no new header and its matches follow the existing ones. The check only prevents
            // a repeated header, not a repeated match.
            if (!items.contains(formatDate)) {
                items.add(formatDate)
            }
            items.addAll(matchesList)
        }
    }

    /**
     * Records visibility for the menu observer and sends a page hit when this tab becomes visible.
     * The isAdded check skips the hit while the fragment is not attached.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isAdded && isVisibleToUser) {
            sendXitiPage()
        }
    }

    override fun sendXitiPage() {
        XitiTracker.hitPage(XitiTracker.PAGE_RESULTS, XitiTracker.OUTSTADIA_LEVEL2,
                XitiTracker.CHAPTER_MATCHES)
    }
}
