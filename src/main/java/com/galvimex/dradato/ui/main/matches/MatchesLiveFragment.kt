/*
 * Shows the day's live matches in a list and lets the user narrow it by match type or by player
 * name. The host activity is asked to load live data, and results arrive through an
 * activity-scoped LiveMatchesViewModel whose observer stores them and reapplies whichever filter
 * is active. Every list build walks each court's matches, stamps each one with its court name and
 * a two-character type, then keeps the ones with a matching status. The table and player filter
 * buttons exclude each other, and toggling either one resets all filter state to the unfiltered
 * list. Page hits are sent when the fragment becomes visible or when the matches menu item is
 * chosen.
 */
package com.galvimex.dradato.ui.main.matches

import android.content.Context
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
import com.galvimex.dradato.models.matches.LiveMatches
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.models.viewmodel.BottomMenuClickViewModel
import com.galvimex.dradato.models.viewmodel.LiveMatchesViewModel
import com.galvimex.dradato.ui.main.matches.adapter.BaseMatchesAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchLiveAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchTypeFilterAdapter
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.utils.XitiTracker
import java.util.Calendar

class MatchesLiveFragment : BaseMatchesFragment(), View.OnClickListener, IFilterMatches {

	private var liveMatches: LiveMatches? = null

	private var loadLiveInterface: OnLoadLive? = null
	override var adapter: BaseMatchesAdapter = MatchLiveAdapter()
	private var tableFilterAdapter = MatchTypeFilterAdapter(this)
	override var noContentText: Int = R.string.content_availability_live_matches_general

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host activity must implement OnLoadLive; otherwise this cast throws
		// ClassCastException on attach.
		loadLiveInterface = context as OnLoadLive
	}

	override fun onCreateViewAfterViewStubInflated(inflatedView: View, savedInstanceState: Bundle?) {
		super.onCreateViewAfterViewStubInflated(inflatedView, savedInstanceState)
		rootLayout = inflatedView

		requireView().findViewById<TextView>(R.id.filter_day_btn).visibility = View.GONE
		requireView().findViewById<TextView>(R.id.filter_table_btn).setOnClickListener(this)
		requireView().findViewById<TextView>(R.id.filter_player_btn).setOnClickListener(this)
		requireView().findViewById<SearchView>(R.id.filter_search).setOnQueryTextListener(searchListener)
		requireView().findViewById<SearchView>(R.id.filter_search).setIconifiedByDefault(false)
		hideAllFilter()
		var llManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
		requireView().findViewById<RecyclerView>(R.id.filter_match_type_recycler).layoutManager = llManager
		tableFilterAdapter.setItems(MatchTypesEnum.matchTypes.toList())
		requireView().findViewById<RecyclerView>(R.id.filter_match_type_recycler).adapter = tableFilterAdapter

		// The load result is not returned here; it arrives later through the matches observer
		// below.
		loadLiveInterface?.loadLive()

		val liveMatchesViewModel = ViewModelProviders.of(requireActivity())
				.get(LiveMatchesViewModel::class.java)

		// The view model is scoped to the activity, so data loaded before this view existed is
		// delivered as soon as observation starts.
		liveMatchesViewModel.matches.observe(viewLifecycleOwner, Observer { matches ->
			if (matches?.today?.isNotEmpty() == true) {
				liveMatches = matches
				// The type filter takes precedence over the name filter, and either one is
				// reapplied to fresh data so a refresh keeps the current selection.
				when {
					filterMatchType.isNotEmpty() -> onFilterMatchesByType(filterMatchType)
					filterName.isNotEmpty() -> onFilterMatchesByPlayerName(filterName)
					else -> adapter.setMatches(bindDataForAdapter(liveMatches))
				}
				showContent()
			} else {
				adapter.data.clear()
				showNoContent()
			}
			// The refresh spinner stops whether or not data arrived.
			refreshLayout?.isRefreshing = false
		})

		ViewModelProviders.of(requireActivity())
				.get(BottomMenuClickViewModel::class.java)
				.menuId
				.observe(viewLifecycleOwner, Observer<Int> {
					// This hit fires only when the matches menu item is chosen while this fragment
					// is the visible page.
					if (it == R.id.id_menu_matches && isVisibleToUser) {
						sendXitiPage()
					}
				})
	}

	private fun bindDataForAdapter(liveMatches: LiveMatches?): List<Any> {
		val items: MutableList<Any> = mutableListOf()
		val matchesList: MutableList<Match> = mutableListOf()

		liveMatches?.today?.forEach {
			val courtStadiaName = it.courtName ?: ""
			it.matchs.forEach { match ->
				match.courtName = courtStadiaName
				// The type is the first two characters of matchId, so a matchId of "SM012" gives
				// type "SM"; a null or one-character id throws here.
				match.type = match.matchId!!.substring(0, 2)
				// The unfiltered list keeps both LIVE and INTERRUPTED matches, while the type and
				// name filters keep only LIVE ones.
				if (match.status == MatchStatusEnum.LIVE.code || match.status == MatchStatusEnum.INTERRUPTED.code) {
					matchesList.add(match)
				}
			}
		}
		bindMatchesWithData(matchesList, items)
		return items
	}

	private fun clearFilterData() {
		// The list is rebuilt before the filter fields are reset, so a later data update shows it
		// unfiltered.
		adapter.setMatches(bindDataForAdapter(liveMatches))
		filterMatchType = ""
		filterName = ""
		filterDate = -1
	}

	override fun onRefresh() {
		loadLiveInterface?.loadLive()
	}

	override fun setupRecyclerView(recyclerView: RecyclerView) {
		super.setupRecyclerView(recyclerView)
		recyclerView.adapter = adapter
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		this.isVisibleToUser = isVisibleToUser
		if (isAdded && isVisibleToUser) {
			sendXitiPage()
		}
	}

	override fun sendXitiPage() {
		XitiTracker.hitPage(XitiTracker.PAGE_LIVE, XitiTracker.OUTSTADIA_LEVEL2, XitiTracker.CHAPTER_MATCHES)
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.filter_table_btn -> {
				// Selecting one filter button deselects the other, so at most one filter panel is
				// open at a time.
				if (v.isSelected) {
					v.isSelected = false
				} else {
					requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
					v.isSelected = true
					requireView().findViewById<TextView>(R.id.filter_player_btn).isSelected = false
				}
				// This runs for both selecting and deselecting, and in either case it leaves the
				// list unfiltered.
				handleTableFilter(v.isSelected)
				XitiTracker.hitClick(XitiTracker.CLICK_FILTER_TABLES, XitiTracker.OUTSTADIA_LEVEL2, XitiTracker.CHAPTER_MATCHES, XitiTracker.CHAPTER_LIVE)
			}
			R.id.filter_player_btn -> {
				if (v.isSelected) {
					v.isSelected = false
				} else {
					requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
					v.isSelected = true
					requireView().findViewById<TextView>(R.id.filter_table_btn).isSelected = false
					requireView().findViewById<SearchView>(R.id.filter_search).setQuery("", false)
					requireView().findViewById<SearchView>(R.id.filter_search).queryHint = v.context.getString(R.string.search_hint_player)
				}
				handlePlayerFilter(v.isSelected)
				XitiTracker.hitClick(XitiTracker.CLICK_FILTER_PLAYERS, XitiTracker.OUTSTADIA_LEVEL2, XitiTracker.CHAPTER_MATCHES, XitiTracker.CHAPTER_LIVE)
			}
		}
	}

	/**
	 * When visible, the type chips are shown and the search box is hidden, which keeps the two
	 * panels exclusive.
	 */
	private fun handleTableFilter(isVisible: Boolean) {
		if (isVisible) {
			requireView().findViewById<RecyclerView>(R.id.filter_match_type_recycler).visibility = View.VISIBLE
			requireView().findViewById<SearchView>(R.id.filter_search).visibility = View.GONE
		} else {
			hideAllFilter()
		}
		// Chips are cleared every time so that no chip stays highlighted after the list has been
		// reset.
		tableFilterAdapter.deselectAll()
		clearFilterData()
	}

	private fun handlePlayerFilter(isVisible: Boolean) {
		if (isVisible) {
			requireView().findViewById<SearchView>(R.id.filter_search).visibility = View.VISIBLE
			requireView().findViewById<RecyclerView>(R.id.filter_match_type_recycler).visibility = View.GONE
		} else {
			hideAllFilter()
		}
		clearFilterData()
	}

	private fun hideAllFilter() {
		requireView().findViewById<SearchView>(R.id.filter_search).visibility = View.GONE
		requireView().findViewById<RecyclerView>(R.id.filter_match_type_recycler).visibility = View.GONE
	}

	override fun onFilterMatchesByDate(date: Long) {

	}

	override fun onFilterMatchesByType(matchType: String) {
		requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
		filterMatchType = matchType
		// An empty type (for example when a chip is deselected) falls back to the full unfiltered
		// list.
		if (TextUtils.isEmpty(matchType)) {
			clearFilterData()
		} else {
			val items: MutableList<Any> = mutableListOf()
			val matchesList: MutableList<Match> = mutableListOf()

			liveMatches?.today?.forEach {
				val courtStadiaName = it.courtName ?: ""
				it.matchs.forEach { match ->
					match.courtName = courtStadiaName
					match.type = match.matchId!!.substring(0, 2)
					if (TextUtils.equals(match.type, matchType) && match.status == MatchStatusEnum.LIVE.code) {
						matchesList.add(match)
					}
				}
			}
			bindMatchesWithData(matchesList, items)
			// The list is pushed through updateAdapterData, not setMatches as in the unfiltered
			// path.
			updateAdapterData(items, adapter)
		}
	}

	override fun onFilterMatchesByPlayerName(playerName: String) {
		requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
		filterName = playerName
		if (TextUtils.isEmpty(playerName)) {
			clearFilterData()
		} else {
			val items: MutableList<Any> = mutableListOf()
			val matchesList: MutableList<Match> = mutableListOf()

			liveMatches?.today?.forEach {
				val courtStadiaName = it.courtName ?: ""
				it.matchs.forEach { match ->
					match.courtName = courtStadiaName
					match.type = match.matchId!!.substring(0, 2)

					// Each name is "first last" with null parts turned into empty strings and then
					// trimmed. A player with no first name therefore gives just the last name, and
					// a missing player gives "", which the check below skips.
					val firstTeamPlayerA = "${match.teamA?.player1?.firstName.orEmpty()} ${match.teamA?.player1?.lastName.orEmpty()}".trim()
					val firstTeamPlayerB = "${match.teamA?.player2?.firstName.orEmpty()} ${match.teamA?.player2?.lastName.orEmpty()}".trim()
					val secondTeamPlayerA = "${match.teamB?.player1?.firstName.orEmpty()} ${match.teamB?.player1?.lastName.orEmpty()}".trim()
					val secondTeamPlayerB = "${match.teamB?.player2?.firstName.orEmpty()} ${match.teamB?.player2?.lastName.orEmpty()}".trim()
					var contains = false
					// A match matches if any of its four players contains the query, ignoring
					// case.
					listOf(firstTeamPlayerA, firstTeamPlayerB, secondTeamPlayerA, secondTeamPlayerB).forEach { teamPlayerName ->
						if (!TextUtils.isEmpty(teamPlayerName) && teamPlayerName.contains(playerName, true)) {
							contains = true
						}
					}
					if (contains && match.status == MatchStatusEnum.LIVE.code) {
						matchesList.add(match)
					}
				}
			}
			bindMatchesWithData(matchesList, items)
			updateAdapterData(items, adapter)
		}
	}

	/**
	 * Every keystroke refilters immediately, and clearing the text resets the list through the
	 * empty-name branch.
	 */
	private var searchListener = object : SearchView.OnQueryTextListener {

		override fun onQueryTextSubmit(query: String): Boolean {
			// Returning false leaves submit handling to the SearchView's default behaviour.
			return false
		}

		override fun onQueryTextChange(query: String): Boolean {
			onFilterMatchesByPlayerName(query)
			return true
		}
	}

	// A non-empty list is headed by the current time, followed by the matches
	private fun bindMatchesWithData(matchesList: MutableList<Match>, items: MutableList<Any>) {
		// An empty match list adds nothing, so items stays empty instead of holding a header
		// alone.
		if (matchesList.isNotEmpty()) {
			val hours = Calendar.getInstance()
			// The header is a Long in epoch milliseconds taken at build time, and the adapter
			// receives it ahead of the matches.
			items.add(hours.timeInMillis)
			items.addAll(matchesList)
		}
	}
}
