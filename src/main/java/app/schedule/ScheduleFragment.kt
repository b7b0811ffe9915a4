/*
 * Shows one day's match schedule as a list grouped under court-name headers, with four mutually
 * exclusive filter tabs (courts, players, match type, favorites) and a navigator that steps
 * through the matching entries. Data comes in through onMatchesLoaded, which stores the flattened
 * matches and fills the filter adapters. filterMatches then builds the displayed rows and match-id
 * list, and updateAdapters hands them to the main adapter. Any filter change (tab tap, chip pick,
 * search submit, favorites change) goes through filterMatches(true). Polling is restarted on
 * resume via updatePolling and needs a pollingController. Methods that dereference binding with !!
 * must only run between onViewCreated and onDestroyView.
 */
package app.schedule

import analytics.DateUtils
import analytics.AnalyticsTracker
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MatchTypeFilterAdapter
import app.content.ItemActionHandler
import app.base.BaseFragment2
import app.enums.MatchTypesEnum
import app.home.LifecycleHandler
import app.schedule2.Match
import app.schedule2.MatchesPayload
import app.schedule2.Player
import app.ui.binding.ScheduleBinding
import app.viewbinding.ViewBindingHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.main.schedule.ScheduleNavigationView
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get
import io.reactivex.android.schedulers.AndroidSchedulers

class ScheduleFragment : BaseFragment2() {

    override fun hasAdapterItems(): Boolean {
        // Requires more than one item, so a list holding only a single row (such as a placeholder
        // from filterMatches or updateAdapters) counts as having no adapter items.
        return isAdded && (binding?.recyclerView?.adapter?.itemCount ?: 0) > 1
    }

    override fun getLayoutId(): Int = R.layout.schedule_fragment

    private var binding: ScheduleBinding? = null
    /**
     * Resolved from Koin on first use; supplies both the favorites LiveData observed in
     * onViewCreated and the preferenceSet of player ids read by the FAVORITES branch of
     * filterMatches.
     */
    private val filtersViewModel: PreferencesManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PreferencesManager>() }
    /**
     * Every match from the last payload, flattened across entries; all filters start from this
     * list rather than from the adapter contents.
     */
    private var allMatches: List<Match> = emptyList()
    /**
     * Null means no tab is selected; selectFilter toggles a tab back to null when it is tapped
     * again.
     */
    var selectedFilter: ScheduleTab? = null
    /**
     * Chooses the smaller fixed offset in scrollToGroup when true.
     */
    var scrolled: Boolean = false
    // Read by its click handlers (ScheduleEventHandler, AgendaItemClickHandler) for tracking.
    val remoteConfig: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }
    var pollingController: FeedLoadState? = null

    fun onContentChanged() {
        // An empty adapter makes updatePolling reload at once before restarting the interval.
        updatePolling(getMatchesAdapter().items.isEmpty())
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; the day is passed
        // in as epoch millis and turned into a yyyyMMdd string for FeedLoadState.
        val day = DateUtils.formatDate(requireArguments().getLong("filter_day"), "yyyyMMdd")
        FeedLoadState(this, day)
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the destroyed views; any later call that uses
        // binding!! will throw until the next onViewCreated.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = getContentView()
        // Builds the error with the resource name of the missing id, so a layout without one of
        // the required views fails fast with a readable message.
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val backToTopBtn = ViewBindingHelper.findChildViewById(R.id.backToTopBtn, rootView) as FloatingActionButton?
            ?: throw missingView(R.id.backToTopBtn)
        val courtFilter = ViewBindingHelper.findChildViewById(R.id.courtFilter, rootView) as Button?
            ?: throw missingView(R.id.courtFilter)
        val courtFilterRecyclerView =
            ViewBindingHelper.findChildViewById(R.id.courtFilterRecyclerView, rootView) as RecyclerView?
                ?: throw missingView(R.id.courtFilterRecyclerView)
        val favoritesFilter = ViewBindingHelper.findChildViewById(R.id.favoritesFilter, rootView) as Button?
            ?: throw missingView(R.id.favoritesFilter)
        val filters = ViewBindingHelper.findChildViewById(R.id.filters, rootView) as LinearLayout?
            ?: throw missingView(R.id.filters)
        val matchTypeFilter = ViewBindingHelper.findChildViewById(R.id.matchTypeFilter, rootView) as Button?
            ?: throw missingView(R.id.matchTypeFilter)
        val matchTypeFilterRecyclerView =
            ViewBindingHelper.findChildViewById(R.id.matchTypeFilterRecyclerView, rootView) as RecyclerView?
                ?: throw missingView(R.id.matchTypeFilterRecyclerView)
        val playersFilter = ViewBindingHelper.findChildViewById(R.id.playersFilter, rootView) as Button?
            ?: throw missingView(R.id.playersFilter)
        val playersFilterSearchView =
            ViewBindingHelper.findChildViewById(R.id.playersFilterSearchView, rootView) as SearchView?
                ?: throw missingView(R.id.playersFilterSearchView)
        val recyclerView = ViewBindingHelper.findChildViewById(R.id.recyclerView, rootView) as RecyclerView?
            ?: throw missingView(R.id.recyclerView)
        val scheduleNavigationView =
            ViewBindingHelper.findChildViewById(R.id.scheduleNavigationView, rootView) as ScheduleNavigationView?
                ?: throw missingView(R.id.scheduleNavigationView)
        // Only checked for presence; the swipe layout is not passed into ScheduleBinding.
        ViewBindingHelper.findChildViewById(R.id.swipeRefreshLayout, rootView) as RgSwipeRefreshLayout?
            ?: throw missingView(R.id.swipeRefreshLayout)

        val binding = ScheduleBinding(
            rootView as LinearLayout,
            backToTopBtn,
            courtFilter,
            courtFilterRecyclerView,
            favoritesFilter,
            filters,
            matchTypeFilter,
            matchTypeFilterRecyclerView,
            playersFilter,
            playersFilterSearchView,
            recyclerView,
            scheduleNavigationView
        )
        this.binding = binding

        // The offline message is set up front and stays hidden until content is shown; showContent
        // in onMatchesLoaded replaces it.
        showMessage(R.string.common_no_connection_offline_message)
        noContentView.setNoContentSecondLineText(R.string.schedule_no_connection_subtitle)

        val bottomMargin = view.resources.getDimensionPixelOffset(R.dimen.schedule_navigation_filter_margin_bottom)
        val r = Rect()
        // An IntRef lets KeyboardLayoutListener keep and update one shared int across layout
        // passes; it starts at -1.
        val minNavMargin = Ref.IntRef()
        minNavMargin.element = -1
        val layoutListener = KeyboardLayoutListener(this, view, r, minNavMargin, bottomMargin, binding)

        // Adding the global layout listener on resume and removing it on pause keeps it active
        // only while the view is in front and stops it being registered twice.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onPause(owner: LifecycleOwner) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })

        val matchesAdapter = CourtListAdapter()
        matchesAdapter.selectedItem = ItemActionHandler(matchesAdapter, 9)
        binding.recyclerView.adapter = matchesAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)

        // The decoration draws headers from the same adapter, so both must see the same items
        // list.
        val itemDecoration = StickyHeaderDecoration()
        itemDecoration.headerAdapter = matchesAdapter
        binding.recyclerView.addItemDecoration(itemDecoration)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling up shows the back-to-top button; any downward or zero dy hides it
                // again.
                if (dy < 0) {
                    binding.backToTopBtn.show()
                } else {
                    binding.backToTopBtn.hide()
                }
            }
        })

        binding.courtFilter.setOnClickListener {
            selectFilter(ScheduleTab.COURTS)
        }

        binding.courtFilterRecyclerView.layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        // Court names are used as both label and value; picking one re-runs filterMatches with a
        // scroll to the first result.
        binding.courtFilterRecyclerView.adapter = MatchTypeFilterAdapter<String>(
            { it },
            { filterMatches(true) },
            { it }
        )

        binding.playersFilter.setOnClickListener {
            selectFilter(ScheduleTab.PLAYERS)
        }

        binding.playersFilterSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Only a submitted query filters; typing alone does nothing. Returning false lets
            // SearchView do its default submit handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                filterMatches(true)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        binding.matchTypeFilter.setOnClickListener {
            selectFilter(ScheduleTab.MATCH_TYPE)
        }

        binding.matchTypeFilterRecyclerView.layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        // Match-type chips are labelled from each enum's string resource; selection refilters the
        // same way as courts.
        binding.matchTypeFilterRecyclerView.adapter = MatchTypeFilterAdapter<MatchTypesEnum>(
            { binding.root.context.getString(it.labelId) },
            { filterMatches(true) },
            { getString(it.labelId) }
        )

        binding.favoritesFilter.setOnClickListener {
            selectFilter(ScheduleTab.FAVORITES)
        }

        // Each change to the favorite players list refilters, so the FAVORITES tab stays current
        // without reopening it.
        filtersViewModel.createFavoritePlayerListViewModel().observe(viewLifecycleOwner) { _ ->
            filterMatches(true)
        }

        binding.backToTopBtn.setOnClickListener {
            binding.recyclerView.smoothScrollToPosition(0)
        }

        // Each resume restarts polling based on whether the adapter currently holds items; each pause stops it.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleHandler(4, this, matchesAdapter))

        // Runs on the very first call with both old and new selection null, so it only resets the
        // four buttons to unselected and hides their lists; no filtering happens until data
        // arrives.
        selectFilter(null)
    }

    fun getMatchesAdapter(): CourtListAdapter {
        // Assumes onViewCreated already installed a CourtListAdapter; throws once the view is
        // destroyed.
        return binding!!.recyclerView.adapter as CourtListAdapter
    }

    fun getCourtFilterAdapter(): MatchTypeFilterAdapter<String> {
        return binding!!.courtFilterRecyclerView.adapter as MatchTypeFilterAdapter<String>
    }

    fun getMatchTypeFilterAdapter(): MatchTypeFilterAdapter<MatchTypesEnum> {
        return binding!!.matchTypeFilterRecyclerView.adapter as MatchTypeFilterAdapter<MatchTypesEnum>
    }

    fun scrollToGroup(position: Int) {
        val binding = binding ?: return
        val recyclerView = binding.recyclerView
        // position indexes the id list from the last filterMatches call; an out-of-range position
        // or a null list returns without scrolling.
        val groupId = getMatchesAdapter().filteredMatchIds?.getOrNull(position) ?: return
        val index = getMatchesAdapter().items.indexOfFirst {
            val match = it as? Match
            match?.matchId == groupId
        }
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // The offset puts the target row 150px below the top, or, on the first jump to a row after
        // the first, a third of the way down minus 150; for a 900px list that is 300 - 150 =
        // 150px, for 1200px it is 400 - 150 = 250px.
        val marginSpacer = if (scrolled || index == 0) {
            150
        } else {
            recyclerView.measuredHeight / 3 - 150
        }

        layoutManager.scrollToPositionWithOffset(index, marginSpacer)
    }

    fun selectFilter(filter: ScheduleTab?) {
        val binding = binding!!
        val prevSelected = selectedFilter
        // Tapping the tab that is already selected clears it: with COURTS selected,
        // selectFilter(COURTS) yields null, while selectFilter(PLAYERS) yields PLAYERS.
        val selectedFilter = filter?.takeUnless { prevSelected == it }
        this.selectedFilter = selectedFilter
        updateFilterButton(binding, ScheduleTab.COURTS, selectedFilter)
        updateFilterButton(binding, ScheduleTab.PLAYERS, selectedFilter)
        updateFilterButton(binding, ScheduleTab.MATCH_TYPE, selectedFilter)
        updateFilterButton(binding, ScheduleTab.FAVORITES, selectedFilter)

        // Switching tabs drops the old tab's sub-selection (court chip, search text, match-type
        // chip) so a hidden filter can't linger, then refilters once.
        if (prevSelected != selectedFilter) {
            val courtFilterAdapter = getCourtFilterAdapter()
            courtFilterAdapter.selectedItem2 = null
            courtFilterAdapter.notifyDataSetChanged()

            // submit is false, so clearing the query does not fire onQueryTextSubmit and
            // filterMatches runs only once below.
            binding.playersFilterSearchView.setQuery("", false)

            val matchTypeFilterAdapter = getMatchTypeFilterAdapter()
            matchTypeFilterAdapter.selectedItem2 = null
            matchTypeFilterAdapter.notifyDataSetChanged()

            filterMatches(true)
        }
    }

    fun onMatchesLoaded(matches: MatchesPayload) {
        // Each payload entry contributes its matches; null data or content gives an empty list.
        this.allMatches = matches.data?.content?.entries?.map { it.matches }?.flatten().orEmpty()

        val court = getCourtFilterAdapter()
        // Court chips come one per entry, in payload order, taken as they are.
        court.setItems(matches.data?.content?.entries?.map { it.courtName }.orEmpty())

        val matchType = getMatchTypeFilterAdapter()
        // Only match types that occur in at least one loaded match are offered as chips.
        matchType.setItems(MatchTypesEnum.values().filter { matchTypesEnum ->
            allMatches.any { match ->
                match.type == matchTypesEnum.code
            }
        })

        // false keeps the current scroll position and navigator state on a data refresh.
        filterMatches(false)

        showContent()
        val binding = binding!!
        // The filter bar is hidden on days with no matches at all.
        binding.filters.visibility = if (allMatches.isEmpty()) View.GONE else View.VISIBLE
    }

    fun updatePolling(isEmpty: Boolean) {
        // Polling only runs while resumed; without a controller there is nothing to reload.
        if (isResumed.not()) return
        val pollingController = pollingController ?: return

        val remoteConfig: Lazy<RemoteConfigRepository> = pollingController.configLazy

        if (isEmpty) {
            pollingController.reload()
        }
        // Any previous interval is disposed first, so at most one polling subscription exists per
        // controller.
        pollingController.pollingDisposable?.let {
            it.dispose()
        }

        // If "program" content is not available, polling stays stopped after the disposal above.
        if (remoteConfig.value.config.isContentAvailable("program")) {
            pollingController.pollingDisposable =
                Observable.interval(
                    0L,
                    remoteConfig.value.config.scheduleRefreshInterval?.toLong() ?: 15L,
                    TimeUnit.SECONDS
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { pollingController.reload() }
        }
    }

    fun updateAdapters(items: List<Any>, filterIds: List<String>?) {
        var scheduleItems = items

        val isTheLastDaySchedule = requireArguments().getBoolean("is_future_day")
        // On a day flagged is_future_day an empty schedule is replaced by a single PrizesAdapter
        // row.
        if (isTheLastDaySchedule && scheduleItems.isEmpty()) {
            scheduleItems = listOf(PrizesAdapter())
        }

        // Ids are set before the items so scrollToGroup and the navigator look up the same
        // filtered set the list is about to show.
        getMatchesAdapter().filteredMatchIds = filterIds
        val matchesAdapter = getMatchesAdapter()
        matchesAdapter.items = scheduleItems
        matchesAdapter.notifyDataSetChanged()
    }

    fun filterMatches(scrollToFirst: Boolean) {
        val allMatches = allMatches.ifEmpty { emptyList() }
        var filteredMatches: List<Match>? = null
        // Builds the rows to display and, for some tabs, filteredMatches, whose ids drive the
        // navigator; for no tab and for COURTS filteredMatches stays null, so the navigator shows
        // no count.
        val groupedMatches: List<Any> = when (selectedFilter) {
            null -> {
                val grouped = groupByTournament(allMatches)
                grouped
            }
            ScheduleTab.COURTS -> {
                val courtId = getCourtFilterAdapter().selectedItem2
                val filteredCourts = allMatches

                val r = when {
                    // No court chip chosen shows every match; otherwise only matches whose
                    // courtName equals the chip.
                    courtId.isNullOrEmpty() -> filteredCourts
                    else -> filteredCourts.filter { it.courtName == courtId }
                }

                val grouped = groupByTournament(r)
                grouped
            }
            ScheduleTab.PLAYERS, ScheduleTab.MATCH_TYPE -> {
                val filteredPlayers = when (selectedFilter) {
                    ScheduleTab.PLAYERS -> {
                        val query = binding!!.playersFilterSearchView.query.toString()
                        val filteredPlayers = when {
                            // An empty query keeps all matches.
                            query.isEmpty() -> allMatches
                            else -> {
                                // A match passes if any of its up to four players matches the
                                // query.
                                allMatches.filter { match ->
                                    (matchesQuery(
                                        match.teamA?.player1,
                                        query
                                    ) || matchesQuery(
                                        match.teamA?.player2,
                                        query
                                    ) || matchesQuery(match.teamB?.player1, query) || matchesQuery(
                                        match.teamB?.player2,
                                        query
                                    ))
                                }
                            }
                        }

                        filteredPlayers
                    }
                    else -> {
                        val matchType = getMatchTypeFilterAdapter().selectedItem2?.code
                        val filteredMatches = when {
                            matchType.isNullOrEmpty() -> allMatches
                            else -> allMatches.filter { it.type == matchType }
                        }

                        filteredMatches
                    }
                }
                // For PLAYERS and MATCH_TYPE the list keeps showing every match; the filtered ones
                // only set the ids the navigator jumps between.
                filteredMatches = filteredPlayers
                val grouped = when {
                    // No hits shows a single PlayersType row instead of the schedule.
                    filteredPlayers.isEmpty() -> listOf(PlayersType())
                    else -> groupByTournament(allMatches)
                }
                grouped
            }
            ScheduleTab.FAVORITES -> {
                val selectedPlayers = filtersViewModel.preferenceSet
                val grouped = when {
                    // With no favorite players saved, a NoFavoritesItem row is shown instead.
                    selectedPlayers.isEmpty() -> listOf(NoFavoritesItem())
                    else -> {
                        // Favorites are stored as string ids, so each player id is converted
                        // before the membership check.
                        val filteredFavoriteMatches = allMatches.filter { match ->
                            match.teamA?.player1?.id?.toString() in selectedPlayers ||
                                    match.teamA?.player2?.id?.toString() in selectedPlayers ||
                                    match.teamB?.player1?.id?.toString() in selectedPlayers ||
                                    match.teamB?.player2?.id?.toString() in selectedPlayers
                        }
                        filteredMatches = filteredFavoriteMatches
                        when {
                            filteredFavoriteMatches.isNotEmpty() -> groupByTournament(allMatches)
                            else -> {
                                // With favorites saved but none playing today, the ids are dropped
                                // so the navigator shows no count.
                                filteredMatches = null
                                listOf(PlayersType())
                            }
                        }
                    }
                }
                grouped
            }
        }
        // These are match ids despite the name; null when the tab produced no filtered set.
        val playerIds = filteredMatches?.map { it.matchId }

        updateAdapters(groupedMatches, playerIds)

        if (scrollToFirst) {
            val actualSize = filteredMatches?.size ?: 0
            val navigationView = binding!!.scheduleNavigationView
            // A filter that keeps everything shows 0 in the navigator: with 20 matches, 3 hits
            // gives 3, 20 hits gives 0, and a null set gives 0.
            val displayedCount = if (actualSize == allMatches.size) {
                0
            } else {
                actualSize
            }
            val isFavorites = selectedFilter == ScheduleTab.FAVORITES
            val onGroupSelected: (Int) -> Unit = { position -> scrollToGroup(position) }

            val navigationBinding = navigationView.binding
            val color = navigationView.context.getColor(
                if (isFavorites) {
                    R.color.schedule_navigation_content_color_favorite
                } else {
                    R.color.schedule_navigation_content_color_default
                }
            )
            navigationBinding.secondView.setTextColor(color)
            navigationBinding.firstView.setColorFilter(color)
            navigationBinding.thirdView.setColorFilter(color)
            // firstView advances and thirdView goes back; each step calls scrollToGroup with the
            // new position.
            navigationBinding.firstView.setOnClickListener { navigationView.selectNext(onGroupSelected) }
            navigationBinding.thirdView.setOnClickListener { navigationView.selectPrevious(onGroupSelected) }
            navigationView.itemCount = displayedCount
            // The navigator is reset to the first hit whenever filtering rescrolls.
            navigationView.currentItem = 0

            // With hits, jump to the first one; otherwise go to the top of the list.
            if (filteredMatches.orEmpty().isNotEmpty()) {
                scrollToGroup(0)
            } else {
                binding!!.recyclerView.scrollToPosition(0)
            }
        }
    }

    companion object {

        /**
         * Groups by courtName, keeping the order in which each court first appears, and emits each
         * court name followed by its matches: [A1 on c1, B1 on c2, A2 on c1] becomes [c1, A1, A2,
         * c2, B1].
         */
        fun groupByTournament(matches: List<Match>): ArrayList<Any> {
            val items: ArrayList<Any> = ArrayList()
            matches.groupBy { it.courtName }.forEach {
                items.add(it.key)
                items.addAll(it.value)
            }

            return items
        }

        /**
         * Case-insensitive substring match on "firstName lastName"; "nad" matches a player named
         * Rafael Nadal, and a null player never matches.
         */
        fun matchesQuery(player: Player?, query: String): Boolean {
            return player?.let {
                "${player.firstName} ${player.lastName}".contains(query, true)
            } ?: false
        }

        fun updateFilterButton(binding: ScheduleBinding, filter: ScheduleTab, selected: ScheduleTab?) {
            val button: Button
            val list: View?
            when (filter) {
                ScheduleTab.COURTS -> {
                    button = binding.courtFilter
                    list = binding.courtFilterRecyclerView
                }
                ScheduleTab.PLAYERS -> {
                    button = binding.playersFilter
                    list = binding.playersFilterSearchView
                }
                ScheduleTab.MATCH_TYPE -> {
                    button = binding.matchTypeFilter
                    list = binding.matchTypeFilterRecyclerView
                }
                ScheduleTab.FAVORITES -> {
                    button = binding.favoritesFilter
                    list = null
                }
            }
            button.isSelected = filter == selected
            val style = if (button.isSelected) {
                R.style.TextAppearance_Bold_Small
            } else {
                R.style.TextAppearance_Light_Small
            }
            // Text appearance is applied before the color because a style can carry its own text
            // color; setting the color afterwards makes sure it wins.
            button.setTextAppearance(style)
            val color = button.context.getColor(
                if (button.isSelected) {
                    R.color.filter_rectangle_text_color_selected
                } else {
                    R.color.filter_rectangle_text_color_unselected
                }
            )
            button.setTextColor(color)
            // The sub-view (chip list or search box) is shown only under its selected tab.
            list?.visibility = if (button.isSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }
}
