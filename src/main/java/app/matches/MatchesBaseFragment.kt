/*
 * Provides the shared base of the match list tabs. It binds the content layout's views into a
 * SearchScreenBinding, wires the filter buttons, search field and chip lists, and filters match
 * lists by three filter fields. onViewCreated must run first, since it fills binding and most
 * methods read it with !!. Subclasses call setupFilterViews and set their own adapter on the
 * history list after super.onViewCreated. A loaded scene goes through handleScene, which flattens
 * the response's matches, runs them through filterMatches and hands the result to the subclass
 * callback.
 */
package app.matches

import analytics.showError
import app.model6.DataState
import app.model6.ErrorState
import app.model6.LoadingState
import app.model6.Scene
import app.schedule2.UpcomingMatchesResponse
import org.koin.core.context.GlobalContext
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import analytics.DateUtils
import analytics.XitiTracker
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment2
import app.callbacks3.SwitchFunction
import app.core.ScrollListener
import app.home2.SwitchLambda
import app.matches2.BaseMatchAdapter
import app.matches2.CategoryFilterAdapter
import app.matches2.DayFilterAdapter
import app.roles.MultiRoleHolder
import app.dradato.listeners.ClickDispatchListener
import app.schedule2.Match
import app.schedule2.Player
import app.ui.binding.SearchScreenBinding
import app.ui.click.ClickActionListener
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import app.chat.ChatItem
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galvimex.androlandgarros.R
import app.detail.FunctionObserver
import androidx.viewbinding.ViewBindings

// The names this screen reads, over the slots that onViewCreated fills in the shared binding.
val SearchScreenBinding.fab get() = floatingButton as FloatingActionButton
/**
 * Each getter casts on every read, so a slot that holds another view type throws
 * ClassCastException wherever it is read.
 */
val SearchScreenBinding.clearButton get() = button1 as Button
val SearchScreenBinding.resultsList get() = list1 as RecyclerView
val SearchScreenBinding.retryButton get() = button2 as Button
val SearchScreenBinding.suggestionsList get() = list2 as RecyclerView
val SearchScreenBinding.filterButton get() = button3 as Button
val SearchScreenBinding.historyList get() = list3 as RecyclerView

abstract class MatchesBaseFragment : BaseFragment2() {

    companion object {
        /**
         * Returns whether the player's full name ("first last") contains the query, ignoring case.
         */
        @JvmStatic
        fun matchesQuery(player: Player?, query: String): Boolean {
            // A null player never matches. The name is joined with one space, so a query may span
            // it: firstName "A" and lastName "B" give "A B", which contains "a b" when case is
            // ignored.
            return if (player == null) {
                false
            } else {
                val fullName = player.firstName + " " + player.lastName
                fullName.contains(query, true)
            }
        }

        /**
         * Static helper method to style filter buttons.
         */
        @JvmStatic
        fun styleFilterButton(view: TextView, buttonId: Int) {
            // Selected only when this is the clicked button and it was not already selected. A
            // second click on the same button clears it, and every other button is cleared; an id
            // no button has clears them all.
            view.setSelected(view.getId() == buttonId && !view.isSelected())
            val style = if (view.isSelected()) {
                R.style.TextAppearance_Bold_Small
            } else {
                R.style.TextAppearance_Light_Small
            }
            // Text style and colour both follow the new state, read after setSelected above.
            view.setTextAppearance(style)

            val color = if (view.isSelected()) {
                R.color.filter_rectangle_text_color_selected
            } else {
                R.color.filter_rectangle_text_color_unselected
            }
            view.setTextColor(view.getContext().getColor(color))
        }
    }

    /**
     * Filled in onViewCreated and set back to null in onDestroyView. Members that use binding!!
     * throw outside that span, while hideKeyboard and hasAdapterItems return early.
     */
    var binding: SearchScreenBinding? = null

    /**
     * Fetched from Koin on first use only, under a lock, then reused; NavigationCallback calls
     * hitClickWithDefaults on it when a match type is picked.
     */
    val viewModelHolder: XitiTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<XitiTracker>()
    }

    /**
     * An empty string or -1L means unset. filterMatches applies only the first set one, checked in
     * the order dayFilter, playerFilter, dateFilter.
     */
    var dayFilter = ""
    var playerFilter = ""
    var dateFilter = -1L

    final override fun getLayoutId(): Int = R.layout.fragment_matches

    /**
     * The history list's adapter is cast to BaseMatchAdapter, so it must be one. The result is
     * false only when the view or the adapter is gone.
     */
    final override fun hasAdapterItems(): Boolean {
        val recyclerView = binding?.historyList
        val adapter = recyclerView?.adapter as BaseMatchAdapter? ?: return false
        return adapter.items.isNotEmpty()
    }

    /**
     * After this, filterMatches returns its input list unchanged.
     */
    fun resetFilters() {
        dayFilter = ""
        playerFilter = ""
        dateFilter = -1L
    }

    /** The same filters over a day whose date may be missing and a read-only list. */
    fun filterMatches(todayDate: String?, matches: List<*>): List<*> = filterMatches(todayDate.orEmpty(), ArrayList(matches))

    /**
     * A set dayFilter keeps matches whose type equals it. Otherwise a set playerFilter keeps
     * matches where any of the four players' full names contains it. Otherwise a set dateFilter
     * keeps all or none. Each element is cast to Match, so any other element throws.
     */
    fun filterMatches(todayDate: String, matches: ArrayList<*>): List<*> {
        if (!TextUtils.isEmpty(dayFilter)) {
            // Filter by match type
            val type = dayFilter
            if (!TextUtils.isEmpty(type)) {
                return matches.filter { item ->
                    (item as Match).type == type
                }
            }
        } else if (!TextUtils.isEmpty(playerFilter)) {
            // Filter by player name
            val query = playerFilter
            if (!TextUtils.isEmpty(query)) {
                return matches.filter { item ->
                    val match = item as Match

                    matchesQuery(match.teamA?.player1, query) ||
                    matchesQuery(match.teamA?.player2, query) ||
                    matchesQuery(match.teamB?.player1, query) ||
                    matchesQuery(match.teamB?.player2, query)
                }
            }
        } else {
            // Filter by date
            val date = dateFilter
            if (date != -1L) {
                // All or nothing: every match in the list is taken to be on the day todayDate
                // names. When dateFilter formatted as yyyyMMdd differs from todayDate, no match is
                // left.
                if (!TextUtils.equals(todayDate, DateUtils.formatDate(date, "yyyyMMdd"))) {
                    return emptyList<Any>()
                }
            }
        }

        // Reached with no filter set or with a matching date; the input list itself is returned,
        // not a copy.
        return matches
    }

    /**
     * Hides the search field and both chip lists; binding must be set.
     */
    fun hideSearchViews() {
        (binding!!.searchView as SearchView).setVisibility(View.GONE)
        binding!!.resultsList.setVisibility(View.GONE)
        binding!!.suggestionsList.setVisibility(View.GONE)
    }

    /**
     * Returns early when the fragment is detached or its binding is gone, so it can run from
     * onPause, onResume and view model events at any point.
     */
    fun hideKeyboard() {
        val context = activity ?: return
        val binding = this.binding ?: return

        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of the fragment's view, then also takes focus off the search
        // field.
        inputMethodManager.hideSoftInputFromWindow(view?.getWindowToken(), 0)
        (binding.searchView as SearchView).clearFocus()
    }

    fun updateFilterChips(results: List<*>) {
        // The as? cast makes the call do nothing when the results list holds another adapter or
        // none.
        val adapter = binding!!.resultsList.getAdapter() as? CategoryFilterAdapter<Any?>
        if (adapter != null) {
            // The set drops repeated types and keeps the order of first appearance. Types with no
            // entry in MatchTypesEnum get no chip.
            val uniqueTypes = results.map { (it as Match).type }.toSet()
            val filteredChips = ArrayList<ChatItem>()
            for (type in uniqueTypes) {
                // Example: types T1, T2, T1, T3, where only T1 and T2 have an enum entry, give
                // chips T1 and T2 in that order.
                val chatItem = MatchTypesEnum.entries.find { it.code == type }
                if (chatItem != null) {
                    filteredChips.add(chatItem)
                }
            }
            adapter.setItems(filteredChips)
        }
    }

    /**
     * All three buttons get the same id, so at most the one whose id matches ends selected,
     * toggled from its previous state.
     */
    fun updateFilterButtons(filterStateId: Int) {
        val binding = binding!!
        styleFilterButton(binding.filterButton, filterStateId)
        styleFilterButton(binding.retryButton, filterStateId)
        styleFilterButton(binding.clearButton, filterStateId)
    }

    /**
     * Puts a CategoryFilterAdapter on the results list and the given suggestions adapter on the
     * suggestions list, both horizontal. Hooks the filter button, search field, retry button and
     * clear button to listeners that receive the mode and these callbacks. Subclasses call it from
     * onViewCreated after the base has bound the views.
     */
    fun setupFilterViews(
        binding: SearchScreenBinding,
        suggestionsAdapter: DayFilterAdapter?,
        mode: String,
        onFilterApplied: () -> Any?,
        onFabToggled: () -> Any?,
        onSuggestionSelected: ChoiceSpacing?,
    ) {
        val filterAdapter = CategoryFilterAdapter(
            SwitchFunction(binding, 14) as (Any?) -> CharSequence,
            SwitchLambda(13, this, onFilterApplied),
            NavigationCallback(this, 1),
        )

        val resultsList = binding.resultsList
        resultsList.setAdapter(filterAdapter)
        resultsList.setLayoutManager(
            LinearLayoutManager(
                (binding.root as View).context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        )

        binding.filterButton.setOnClickListener(
            ClickActionListener(this, filterAdapter, onFilterApplied, mode, 2)
        )

        val searchView = binding.searchView as SearchView
        searchView.setOnQueryTextListener(
            MultiRoleHolder(12, this, onFabToggled)
        )
        // Keeps the search field expanded instead of showing only its icon.
        searchView.setIconifiedByDefault(false)

        binding.retryButton.setOnClickListener(
            ClickActionListener(this, binding, onFabToggled, mode, 3)
        )

        val suggestionsList = binding.suggestionsList
        suggestionsList.setLayoutManager(
            LinearLayoutManager(
                (binding.root as View).context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        )
        // A null adapter, as the live tab passes, leaves the suggestions list with nothing to
        // show.
        suggestionsList.setAdapter(suggestionsAdapter)

        val clearButton = binding.clearButton
        // The clear button shows only when a suggestion callback is given.
        clearButton.setVisibility(
            if (onSuggestionSelected == null) View.GONE else View.VISIBLE
        )

        clearButton.setOnClickListener(
            ClickActionListener(this, suggestionsAdapter, onSuggestionSelected, mode, 4)
        )
    }

    /** Loads the tab's matches, on a pull of the list; the upcoming page subscribes to its feed here. */
    open fun subscribeToMatches() {
    }

    /**
     * By default a reload goes to subscribeToMatches; both subclasses here override reloadPage
     * itself.
     */
    override fun reloadPage() = subscribeToMatches()

    /** The loader, while the tab's first matches load. */
    fun loadMatches() = showLoading()

    /**
     * Shows a state of the order of play: the loader, the error page, or the matches of every
     * court through the tab's filters, handed to [showMatches] with today's date (yyyyMMdd).
     */
    fun handleScene(binding: SearchScreenBinding, scene: Scene<Any?>, showMatches: (List<Match>, String) -> Unit) {
        // Loading and error scenes only swap the page, while a data scene also fills the list. For
        // every scene the swipe indicator then follows scene.isRefreshing.
        when (scene) {
            is LoadingState -> showLoading()
            is ErrorState -> showError()
            is DataState -> {
                // Read once, so the date filter and the callback see the same day even across
                // midnight.
                val today = DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd")
                // The matches of every order-of-play entry are joined into one list before
                // filtering.
                val matches = (scene.data as UpcomingMatchesResponse).oop.flatMap { it.matches }
                @Suppress("UNCHECKED_CAST")
                showMatches(filterMatches(today, ArrayList(matches)) as List<Match>, today)
                // Content shows after the callback, even when filtering left no match.
                showContent()
            }
        }
        (binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = scene.isRefreshing
    }

    final override fun onDestroyView() {
        // Cleared before the view is torn down, so the fragment holds no old views. Later
        // binding!! calls throw instead of reaching them.
        binding = null
        super.onDestroyView()
    }

    final override fun onPause() {
        // The keyboard is dismissed whenever the page pauses, and again on resume.
        hideKeyboard()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    /**
     * Builds the binding by hand from the content view; each subclass's own setup runs after this
     * returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the views of the content layout; every one of them is required
        val rootView = getContentView()
        // The message carries the resource name of the missing id.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
        // appBarLayout and filter_btn_layout are only checked for presence and are not kept in the
        // binding.
        ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, R.id.appBarLayout)
            ?: throw missingView(R.id.appBarLayout)
        val backToTopBtn = ViewBindings.findChildViewById<FloatingActionButton>(rootView, R.id.backToTopBtn)
            ?: throw missingView(R.id.backToTopBtn)
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.filter_btn_layout)
            ?: throw missingView(R.id.filter_btn_layout)
        val filterDayBtn = ViewBindings.findChildViewById<Button>(rootView, R.id.filter_day_btn)
            ?: throw missingView(R.id.filter_day_btn)
        val filterMatchTypeRecycler = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.filter_match_type_recycler)
            ?: throw missingView(R.id.filter_match_type_recycler)
        val filterPlayerBtn = ViewBindings.findChildViewById<Button>(rootView, R.id.filter_player_btn)
            ?: throw missingView(R.id.filter_player_btn)
        val filterRecyclerDay = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.filter_recycler_day)
            ?: throw missingView(R.id.filter_recycler_day)
        val filterSearch = ViewBindings.findChildViewById<SearchView>(rootView, R.id.filter_search)
            ?: throw missingView(R.id.filter_search)
        val filterTableBtn = ViewBindings.findChildViewById<Button>(rootView, R.id.filter_table_btn)
            ?: throw missingView(R.id.filter_table_btn)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView)
            ?: throw missingView(R.id.recyclerView)
        val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout)
            ?: throw missingView(R.id.swipeRefreshLayout)
        // The getters at the top cast these slots, so each view must sit at the position of the
        // slot its getter reads.
        val binding = SearchScreenBinding(
            rootView as LinearLayout,
            backToTopBtn,
            filterDayBtn,
            filterMatchTypeRecycler,
            filterPlayerBtn,
            filterRecyclerDay,
            filterSearch,
            filterTableBtn,
            recyclerView,
            swipeRefreshLayout,
        )
        this.binding = binding

        val activity = requireActivity()
        // The activity's shared ViewModelBase sends events; NavigationCallback with kind 0 answers
        // each one by hiding the keyboard.
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        ).get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + requireNotNull(ViewModelBase::class.qualifiedName) {
                "Local and anonymous classes can not be ViewModels"
            },
            ViewModelBase::class.java
        ).liveEvents.observe(
            viewLifecycleOwner,
            FunctionObserver(NavigationCallback(this, 0) as (Any?) -> Unit, 7)
        )

        // The search field and chip lists start hidden, and the loader shows until a subclass
        // shows content.
        hideSearchViews()
        showLoading()
        // The listener is on the history list, where subclasses put their match adapter.
        binding.historyList.addOnScrollListener(ScrollListener(this, 4))

        binding.fab.setOnClickListener(ClickDispatchListener(this, 25))
    }
}
