/*
 * Shows one day's match schedule as a list grouped by court, with four exclusive filter tabs:
 * courts, players, match type and favorites. The presenter delivers the day's data to
 * onMatchesLoaded, which caches a flat match list, fills the court and match type chip adapters
 * and calls refreshMatches. refreshMatches rebuilds the list items for the active filter and
 * passes the matches found by that filter to the navigation view, which steps through them by
 * scrolling the list. A keyboard-aware layout listener raises the navigation view and records
 * whether the keyboard is open, which changes the scroll offset.
 */
package com.galvimex.dradato.ui.main.schedule

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseListFragment
import app.matches2.CategoryFilterAdapter as MatchTypeFilterAdapter
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import databinding.ScheduleFragmentBinding
import decoration.BottomSpaceItemDecoration
import model.Match
import model.Player
import model.ScheduleMatches
import mvp.SchedulePresenter
import mvp.SchedulePresenterImpl
import mvp.ScheduleView
import org.koin.core.component.inject
import utils.AnalyticsManager
import utils.DateUtils
import utils.Navigator
import utils.PreferencesManager
import utils.getAppContextColor
import com.galvimex.kotlin.extensions.getColorInt as getColorCompat
import com.galvimex.kotlin.extensions.withArguments

/**
 * Lifecycle callbacks forward to the presenter and report whether the list is empty whenever the
 * view is resumed.
 */
class ScheduleFragment : BaseListFragment(), ScheduleView {

    private val layoutRes = R.layout.schedule_fragment
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the binding getter throws if used
     * outside that window.
     */
    private var _binding: ScheduleFragmentBinding? = null
    override var presenter: SchedulePresenter? = null
    private val preferences: PreferencesManager by inject()
    private val viewModel: AnalyticsManager by inject()
    /**
     * Flat list of every match of the day, kept so that each filter change can rebuild the list
     * without reloading.
     */
    private var matches: List<Match>? = null
    private var selectedFilter: ScheduleFilter? = null
    /**
     * Written by the global layout listener and read by scrollToDay to pick a smaller scroll
     * offset while the keyboard is up.
     */
    private var keyboardOpen = false
    private val matchesAdapter: ScheduleMatchesAdapter
        get() = binding.matchesRecyclerView.adapter as ScheduleMatchesAdapter
    private val binding get() = _binding!!
    private val courtFilterAdapter: MatchTypeFilterAdapter<String>
        get() = binding.courtFilterList.adapter as MatchTypeFilterAdapter<String>
    /**
     * Both values come from the arguments set by newInstance, and requireArguments throws if they
     * are absent.
     */
    private val filterDay: Long
        get() = requireArguments().getLong(EXTRA_FILTER_DAY)
    private val isFutureDay: Boolean
        get() = requireArguments().getBoolean(EXTRA_IS_FUTURE_DAY)
    private val matchTypeFilterAdapter: MatchTypeFilterAdapter<MatchTypesEnum>
        get() = binding.matchTypeFilterList.adapter as MatchTypeFilterAdapter<MatchTypesEnum>

    override fun getLayoutId() = layoutRes

    /**
     * The presenter is created with the day formatted as yyyyMMdd, so it is built before any view
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SchedulePresenterImpl(
            this,
            DateUtils.formatDate(filterDay, "yyyyMMdd")
        )
    }

    /**
     * The presenter is destroyed before the binding is dropped so it has no view to call back
     * into.
     */
    override fun onDestroyView() {
        presenter?.destroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ScheduleFragmentBinding.bind(contentView).also { _binding = it }

        setNoContentTitle(R.string.schedule_unavailable_title)
        setNoContentSubtitle(R.string.schedule_unavailable_subtitle)

        setNoContentTitleColor(getAppContextColor(R.color.schedule_no_content_text_color))
        setNoContentSubtitleColor(getAppContextColor(R.color.schedule_no_content_text_color))

        setupKeyboardHandling(view, binding)

        // A tap on a Match row tracks the click and opens its details; header, separator and
        // placeholder rows are skipped by the safe cast.
        val adapter = ScheduleMatchesAdapter()
        adapter.setOnItemClickListener { context, _, position ->
            (adapter.getItem(position) as? Match)?.let { matchesItem ->
                viewModel.trackMatchClick(
                    matchesItem.id,
                    AnalyticsManager.screenSchedule,
                    AnalyticsManager.actionMatchClick
                )
                // The analytics path sent with the intent marks the match as finished or upcoming
                // from its status.
                context.startActivity(
                    Navigator.getMatchDetailsIntent(
                        context,
                        matchesItem.id,
                        R.id.bottom_menu_matches,
                        arrayListOf(
                            AnalyticsManager.sectionMatches,
                            if (matchesItem.status == MatchStatusEnum.FINISHED) {
                                AnalyticsManager.statusFinished
                            } else {
                                AnalyticsManager.statusUpcoming
                            },
                            AnalyticsManager.sourceSchedule
                        )
                    )
                )
            }
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.addItemDecoration(ScheduleItemDecoration(adapter))
        recyclerView.addItemDecoration(BottomSpaceItemDecoration(600))
        // Keeps the navigation view's position in step with manual scrolling, but only while it is
        // showing filter results.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (binding.scheduleNavigationView.visibility == View.VISIBLE) {
                    // Scrolling up uses the first fully visible row and scrolling down the last,
                    // so the row that just came into view drives the update.
                    val itemPosition: Int = if (dy < 0) {
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    } else {
                        (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    }
                    // The row's match id is looked up in the found-match ids; the last occurrence
                    // is used, and rows outside that list leave the position unchanged.
                    if (itemPosition != RecyclerView.NO_POSITION && adapter.items.size > itemPosition) {
                        (adapter.getItem(itemPosition) as? Match)?.id?.let { dayId ->
                            val dayIndex = adapter.matchIds?.lastIndexOf(dayId) ?: RecyclerView.NO_POSITION
                            if (dayIndex >= 0) {
                                binding.scheduleNavigationView.currentItem = dayIndex
                            }
                        }
                    }
                }
            }
        })

        binding.courtFilter.setOnClickListener { setFilter(ScheduleFilter.COURTS) }
        binding.courtFilterList.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        // Court names are their own labels; choosing a court re-filters the list and scrolls, and
        // the third callback does nothing for courts.
        binding.courtFilterList.adapter = MatchTypeFilterAdapter<String>(
            { item -> item },
            { refreshMatches(true) },
            {}
        )
        binding.playersFilter.setOnClickListener { setFilter(ScheduleFilter.PLAYERS) }
        // Searching runs only on submit, and only refreshes while the players tab is active;
        // returning true marks the submit as handled.
        binding.playersSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                if (selectedFilter == ScheduleFilter.PLAYERS) {
                    refreshMatches(true)
                }
                return true
            }
        })

        binding.matchTypeFilter.setOnClickListener { setFilter(ScheduleFilter.MATCH_TYPE) }
        binding.matchTypeFilterList.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        // Match type chips show their localized label and, unlike courts, also send an analytics
        // event when tapped.
        binding.matchTypeFilterList.adapter = MatchTypeFilterAdapter<MatchTypesEnum>(
            { item -> binding.root.context.getString(item.labelId) },
            { refreshMatches(true) },
            { item ->
                viewModel.trackMatchTypeClick(
                    item.code,
                    AnalyticsManager.screenSchedule,
                    AnalyticsManager.actionMatchTypeFilter
                )
            }
        )

        binding.favoritesFilter.setOnClickListener { setFilter(ScheduleFilter.FAVORITES) }
        // A change to the stored favorite players re-filters the list only while the favorites tab
        // is active.
        preferences.createFavoritePlayerListViewModel().observe(viewLifecycleOwner) {
            if (selectedFilter == ScheduleFilter.FAVORITES) {
                refreshMatches(true)
            }
        }

        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                notifyPresenter(adapter.items.isEmpty())
            }

            override fun onPause(owner: LifecycleOwner) {
                presenter?.pause()
            }

            override fun onStart(owner: LifecycleOwner) {
                presenter?.start()
            }
        })

        // With no filter selected yet, previous and new are both null, so this only styles the
        // tabs as unselected and does not refresh.
        setFilter(null)
    }

    override fun showLoading() {
        super.showLoading()
    }

    /**
     * At least two items are needed, so a list holding a single entry, such as one placeholder
     * row, counts as no content.
     */
    override fun hasContent() = isAdded && (recyclerView.adapter?.itemCount ?: 0) > 1

    override fun updateEmptyState() {
        notifyPresenter(matchesAdapter.items.isEmpty())
    }

    /**
     * An empty list still turns into the future-day placeholder in updateAdapters when the day
     * lies ahead.
     */
    override fun showEmptyState() {
        updateAdapters(mutableListOf(), null)
        showNoContent()
    }

    override fun onMatchesLoaded(matches: ScheduleMatches) {
        // Matches from every court are flattened into one list and cached for later filtering.
        val matchList = (matches.result?.data?.courts?.map { it.matches }?.flatten() ?: emptyList()).also {
            this.matches = it
        }
        (matches.result?.data?.courts?.map { it.court } ?: emptyList()).also {
            courtFilterAdapter.setItems(it)
        }
        // Only match types present in the day's matches become chips, in the order of
        // MatchTypesEnum.matchTypes.
        MatchTypesEnum.matchTypes.filter { type ->
            matchList.any { it.type == type.code }
        }.also {
            matchTypeFilterAdapter.setItems(it)
        }
        // Loading data keeps the current filter and scroll position; only user filter changes
        // scroll.
        refreshMatches(isScroll = false)
        showContent()
        // The filter bar is hidden when the day has no matches at all.
        binding.filters.visibility = if (matchList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The listener is attached on resume and removed on pause, so layout changes are tracked only
     * while the screen is in front.
     */
    private fun setupKeyboardHandling(view: View, binding: ScheduleFragmentBinding) {
        val defaultBottomMargin = view.resources.getDimensionPixelOffset(R.dimen.schedule_navigation_filter_margin_bottom)
        val visibleRect = Rect()
        var previousLocation = -1
        // Lifts the navigation view by the height the visible frame lost and tracks whether the keyboard is open
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            if (isAdded) {
                view.getWindowVisibleDisplayFrame(visibleRect)
                // The first pass only records the frame bottom. Later, a frame that shrank lifts
                // the view: a bottom going from 2000 to 1200 gives a margin of 800, and a frame
                // that grew back gives a negative difference, which restores the default margin.
                if (previousLocation != -1 && previousLocation != visibleRect.bottom) {
                    val bottomMargin = (previousLocation - visibleRect.bottom).takeIf { it >= 0 }
                        ?: defaultBottomMargin
                    val params = binding.scheduleNavigationView.layoutParams as? ViewGroup.MarginLayoutParams

                    if ((params?.bottomMargin ?: 0) != bottomMargin) {
                        val layoutParams = binding.scheduleNavigationView.layoutParams as FrameLayout.LayoutParams
                        layoutParams.setMargins(0, 0, 0, bottomMargin)
                        binding.scheduleNavigationView.layoutParams = layoutParams
                    }
                }
                previousLocation = visibleRect.bottom
                // The keyboard counts as open when the root view is more than 500 pixels taller
                // than the visible frame.
                val heightDiff = view.rootView.height - (visibleRect.bottom - visibleRect.top)
                keyboardOpen = heightDiff > 500
            }
        }

        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }

            override fun onPause(owner: LifecycleOwner) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }

    /**
     * Styles one tab as selected or unselected and shows its chip row or search box only when
     * selected; the favorites tab has no such control.
     */
    private fun updateFilterView(binding: ScheduleFragmentBinding, filter: ScheduleFilter, selectedFilter: ScheduleFilter?) {
        val (text, indicator) = when (filter) {
            ScheduleFilter.COURTS -> binding.courtFilter to binding.courtFilterList
            ScheduleFilter.PLAYERS -> binding.playersFilter to binding.playersSearchView
            ScheduleFilter.MATCH_TYPE -> binding.matchTypeFilter to binding.matchTypeFilterList
            ScheduleFilter.FAVORITES -> binding.favoritesFilter to null
        }
        val isSelected = filter == selectedFilter
        text.isSelected = isSelected
        TextViewCompat.setTextAppearance(
            text,
            if (isSelected) {
                R.style.TextAppearance_Bold_Small
            } else {
                R.style.TextAppearance_Light_Small
            }
        )
        text.setTextColor(
            text.context.getColorCompat(
                if (isSelected) {
                    R.color.filter_rectangle_text_color_selected
                } else {
                    R.color.filter_rectangle_text_color_unselected
                }
            )
        )
        indicator?.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    /**
     * Tapping the active tab again clears it; choosing another tab replaces it, so at most one
     * filter is active.
     */
    private fun setFilter(filter: ScheduleFilter?) {
        val previousFilter = selectedFilter
        selectedFilter = if (previousFilter == filter) {
            null
        } else {
            filter
        }
        ScheduleFilter.values().forEach { item -> updateFilterView(binding, item, selectedFilter) }
        // On any change of tab, the court choice, the search query and the match type choice are
        // reset before the list is rebuilt with a scroll.
        if (previousFilter != selectedFilter) {
            courtFilterAdapter.run { selectedItem2 = null; notifyDataSetChanged() }
            binding.playersSearchView.setQuery("", false)
            matchTypeFilterAdapter.run { selectedItem2 = null; notifyDataSetChanged() }
            refreshMatches(isScroll = true)
        }
    }

    /**
     * The index counts found matches, not list rows, so the match id is mapped back to its first
     * row in the adapter.
     */
    private fun scrollToDay(index: Int) {
        val day = matchesAdapter.matchIds?.getOrNull(index) ?: return
        val dayIndex = matchesAdapter.items.indexOfFirst { (it as? Match)?.id == day }
        with(recyclerView.layoutManager as LinearLayoutManager) {
            scrollToPositionWithOffset(
                dayIndex,
                if (keyboardOpen || dayIndex == 0) {
                    150
                } else {
                    recyclerView.measuredHeight / 3 - 150
                }
            )
        }
    }

    private fun updateAdapters(matches: List<Any?>, days: List<String>?) {
        // A future day with nothing to show gets a single placeholder row instead of an empty
        // list.
        val matchesToShow = if (isFutureDay && matches.isEmpty()) {
            listOf<Any>(ScheduleMatchesAdapter.FutureDayPlaceholder())
        } else matches

        matchesAdapter.updateMatchIds(days)
        matchesAdapter.updateItems(matchesToShow)
    }

    /**
     * Rebuilds the list for the active filter and, when isScroll is set, updates the navigation
     * view and scrolls to the first found match.
     */
    private fun refreshMatches(isScroll: Boolean) {
        val matches: List<Match> = this.matches ?: emptyList()
        // The player, match type and favorite filters keep all matches listed and pass the found ones on for navigation
        val (matchesToShow: List<Any?>, matchesToFilter: List<Match>?) = when (selectedFilter) {
            null -> buildGroupedListItems(matches) to null
            // Only the court filter shrinks the list itself; no court chosen or an empty name
            // shows every match.
            ScheduleFilter.COURTS -> {
                val currentCourt = courtFilterAdapter.selectedItem2
                buildGroupedListItems(
                    if (currentCourt.isNullOrEmpty()) {
                        matches
                    } else {
                        matches.filter { match -> match.court == currentCourt }
                    }
                ) to null
            }
            // A player matches only when "firstName lastName" equals the whole query, ignoring
            // case; an empty query counts every match as found.
            ScheduleFilter.PLAYERS -> {
                val query = binding.playersSearchView.query.toString()
                val list: List<Match> = if (query.isNotEmpty()) {
                    fun matchesQuery(match: Player?): Boolean {
                        if (match == null) {
                            return false
                        }
                        return "${match.firstName} ${match.lastName}".equals(query, ignoreCase = true)
                    }
                    matches.filter { match ->
                        matchesQuery(match.team1?.player1)
                            || matchesQuery(match.team1?.player2)
                            || matchesQuery(match.team2?.player1)
                            || matchesQuery(match.team2?.player2)
                    }
                } else matches
                (if (list.isEmpty()) {
                    listOf(ScheduleMatchesAdapter.EmptyMatches())
                } else {
                    // The full list stays on screen and the found matches are returned separately
                    // so the navigation view can step through them.
                    buildGroupedListItems(matches)
                }) to list
            }
            ScheduleFilter.MATCH_TYPE -> {
                val typeCode = matchTypeFilterAdapter.selectedItem2?.code
                val list = if (typeCode.isNullOrEmpty()) matches else matches.filter { it.type == typeCode }
                (if (list.isEmpty()) {
                    listOf(ScheduleMatchesAdapter.EmptyMatches())
                } else {
                    buildGroupedListItems(matches)
                }) to list
            }
            // With no saved favorites a dedicated placeholder is shown, unlike the empty-result
            // placeholder used when favorites exist but none play.
            ScheduleFilter.FAVORITES -> {
                val favorites = preferences.preferenceSet
                when {
                    favorites.isEmpty() -> listOf(ScheduleMatchesAdapter.NoFavorites()) to null
                    else -> {
                        fun matchesFavorites(match: Match?): Boolean {
                            if (match == null) {
                                return false
                            }
                            // Saved favorites are stored as strings, so each player's id is
                            // converted before the lookup; players without an id never match.
                            return listOf(
                                match.team1?.player1?.id?.toString(),
                                match.team1?.player2?.id?.toString(),
                                match.team2?.player1?.id?.toString(),
                                match.team2?.player2?.id?.toString()
                            ).any { it in favorites }
                        }
                        val list = matches.filter { match -> matchesFavorites(match) }
                        when {
                            list.isNotEmpty() -> buildGroupedListItems(matches) to list
                            else -> listOf(ScheduleMatchesAdapter.EmptyMatches()) to null
                        }
                    }
                }
            }
        }
        // These ids feed the adapter for scroll tracking and scrollToDay; they are null for no
        // filter, courts, and empty results.
        val matchDays = matchesToFilter?.map { it.id }

        updateAdapters(matchesToShow, matchDays)

        if (isScroll) {
            // A result count equal to the whole day shows as 0, so an empty search reports nothing
            // found: with 12 matches, 3 found shows 3, while all 12 show 0.
            val day = (matchesToFilter?.size ?: 0).let { if (it == matches.size) 0 else it }
            binding.scheduleNavigationView.showResults(day, selectedFilter == ScheduleFilter.FAVORITES) { index ->
                scrollToDay(index)
            }

            // With nothing found the list jumps to the top, otherwise to the first found match.
            if (matchesToFilter.isNullOrEmpty()) {
                recyclerView.scrollToPosition(0)
            } else {
                scrollToDay(0)
            }
        }
    }

    /**
     * groupBy keeps the order in which courts first appear, so courts A and B give [A, m1, m2,
     * Separator, B, m3, Separator].
     */
    private fun buildGroupedListItems(matches: List<Match>): List<Any?> {
        val matchesWithSeparator = mutableListOf<Any?>()
        matches.groupBy { it.court }.forEach { (court, list) ->
            matchesWithSeparator.add(court)
            matchesWithSeparator.addAll(list)
            matchesWithSeparator.add(ScheduleMatchesAdapter.Separator())
        }
        return matchesWithSeparator
    }

    /**
     * The presenter is told about visibility only while the fragment is resumed, so calls from
     * other states are dropped.
     */
    private fun notifyPresenter(isEmpty: Boolean) {
        if (isResumed) {
            presenter?.onVisible(isEmpty)
        }
    }

    /**
     * Clears any active tab, which also resets its selection and refreshes the list, then reports
     * the empty state to the presenter.
     */
    fun clearFilters() {
        setFilter(null)
        updateEmptyState()
    }

    /**
     * Each filter carries the view id of its tab.
     */
    enum class ScheduleFilter(val id: Int) {
        COURTS(R.id.courtFilter),
        PLAYERS(R.id.playersFilter),
        MATCH_TYPE(R.id.matchTypeFilter),
        FAVORITES(R.id.favoritesFilter)
    }

    companion object {
        /**
         * Stores the day and the future-day flag under the keys read by filterDay and isFutureDay.
         */
        fun newInstance(date: Long, isFutureDay: Boolean) = ScheduleFragment().withArguments {
            putLong(EXTRA_FILTER_DAY, date)
            putBoolean(EXTRA_IS_FUTURE_DAY, isFutureDay)
        }

        private const val EXTRA_FILTER_DAY = "filter_day"
        private const val EXTRA_IS_FUTURE_DAY = "is_future_day"
    }

}
