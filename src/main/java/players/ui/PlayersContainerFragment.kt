/*
 * Runs the players screen: a pager of PlayersListFragment tabs with a shared search box above it.
 * The fragment holds the loaded players, the current Scene state and the search settings (mode,
 * query, selected country). Each tab reads those back through playersOfType, filterPlayers and the
 * public properties whenever refreshTabFragments calls its updateList. Loading goes through
 * subscribeToPlayers, which hands repository results to a ResultObserver. Search edits, country
 * taps and deep links change the search fields and then redraw every tab.
 */
package players.ui

import analytics.Favorites
import analytics.PlayerSearchDestination
import analytics.PlayersDestination
import analytics.LocaleUtils
import analytics.LadiesSearchDestination
import analytics.PlayerListWomen
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import analytics.XitiTracker
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import app.core.ViewUtils.applyViewInsets
import app.core.withLoadingIfEmpty
import app.model5.PlayerInfo2
import app.model6.DataState
import app.model6.ErrorState
import app.model6.LoadingState
import app.model6.Scene
import app.toolbar.model.NavigationMode
import base.ScheduleFragmentBase
import com.galvimex.androlandgarros.R
import com.galvimex.androlandgarros.databinding.FragmentPlayersContainerBinding
import com.galvimex.dradato.models.players.Country
import app.dradato.listeners.CourtHeaderContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import data.PlayerRepository
import playerdetails2.ResultObserver

class PlayersContainerFragment : ScheduleFragmentBase() {

    /**
     * Set in onViewCreated and cleared in onDestroyView; the many binding!! uses assume the view
     * exists when they run.
     */
    private var binding: FragmentPlayersContainerBinding? = null
    private val playersViewModel by inject<PreferencesManager>()
    private val favoritesStore by inject<RemoteConfigRepository>()
    private val repository by inject<PlayerRepository>()
    private val analytics by inject<XitiTracker>()

    /**
     * The current players request; it is disposed and replaced on each subscribeToPlayers call and
     * disposed in onDestroyView.
     */
    private var subscription: Disposable? = null

    /**
     * Only used in SEARCH_COUNTY_MODE, where list fragments match each player's countryCode
     * against it, with null treated as "".
     */
    var selectedCountryCode: String? = null

    var pendingSearchQuery: String? = null

    override val layoutId: Int
        get() = R.layout.fragment_players_container

    var players: List<PlayerInfo2> = emptyList()

    /**
     * Starts as LoadingState so tabs created before the first response show the loading view.
     */
    var playersState: Scene<Any?> = LoadingState("players", Unit)

    /**
     * DEFAULT_MODE and SEARCH_PLAYER_MODE both go through filterPlayers with searchQuery;
     * SEARCH_COUNTY_MODE ignores searchQuery and filters by selectedCountryCode inside
     * PlayersListFragment.
     */
    var searchMode: SearchMode = SearchMode.DEFAULT_MODE
    var searchQuery: String = ""

    // Set to false to skip the next onQueryTextChange call
    var keepQuery = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentPlayersContainerBinding.bind(view)
        this.binding = binding

        applyViewInsets(binding.root, binding.appBarLayout)

        binding.toolbar.updateState(NavigationMode.NONE, { doRefresh() }, { showMenu() })

        val pagerAdapter = PlayersPagerAdapter(
            view.context,
            favoritesStore,
            PlayersType.entries,
            childFragmentManager
        )
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Keeps every tab page alive, so refreshTabFragments can update all of them and not only
        // the pages next to the current one.
        binding.viewPager.offscreenPageLimit = pagerAdapter.tabs.size
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this, binding))
        // Opens on the MEN tab without animation; a deep link below may move it after layout.
        binding.viewPager.setCurrentItem(PlayersType.entries.indexOf(PlayersType.MEN), false)

        binding.searchView.setIconifiedByDefault(false)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = true
            override fun onQueryTextChange(newText: String): Boolean {
                // keepQuery is false only right after selectCountry wrote a country name into the
                // box. That change is swallowed so the mode stays SEARCH_COUNTY_MODE instead of
                // becoming a text search for the country name.
                if (keepQuery) {
                    // Clearing the text returns to DEFAULT_MODE; typing "nad" gives
                    // SEARCH_PLAYER_MODE with searchQuery "nad".
                    searchMode = if (newText.isEmpty()) {
                        SearchMode.DEFAULT_MODE
                    } else {
                        SearchMode.SEARCH_PLAYER_MODE
                    }
                    searchQuery = newText
                    refreshTabFragments()
                }
                // Reset here so that only one change is skipped per selectCountry call.
                keepQuery = true
                return true
            }
        })
        binding.searchView.setOnCloseListener {
            searchMode = SearchMode.DEFAULT_MODE
            searchQuery = ""
            refreshTabFragments()
            true
        }

        // Posted so it runs after layout, when the root's measured width is known (before layout
        // it is 0); this lets the search field use the full width.
        binding.searchView.post { binding.searchView.maxWidth = binding.root.measuredWidth }

        // Each value this observed source delivers starts a fresh players load.
        playersViewModel.createFavoritePlayerListViewModel().observe(viewLifecycleOwner) {
            subscribeToPlayers()
        }

        subscribeToPlayers()

        // A deep link is applied only on first creation, so recreation keeps the user's tab and
        // search.
        if (savedInstanceState == null) {
            val args = requireArguments()
            // API 33 and later use the typed overload; older releases use the untyped call plus a
            // cast.
            val deepLink = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("EXTRA_DEEP_LINK", PlayersDestination::class.java)
            } else {
                args.getSerializable("EXTRA_DEEP_LINK") as PlayersDestination?
            }
            if (deepLink != null) {
                when (deepLink) {
                    is Favorites -> {
                        analytics.trackPage(
                            "Favorites",
                            3,
                            "My_Account"
                        )
                        val position = PlayersType.entries.indexOf(PlayersType.FAVORITES)
                        // Posted so the page switch happens after the pager has been set up and
                        // its initial MEN selection has been made.
                        binding.viewPager.post { binding.viewPager.currentItem = position }
                    }
                    is LadiesSearchDestination -> {
                        val position = PlayersType.entries.indexOf(PlayersType.MEN)
                        binding.viewPager.post { binding.viewPager.currentItem = position }
                        // A null or empty country is ignored. A country is applied at once only
                        // when data is loaded, because selectCountry looks up its name in players.
                        deepLink.country?.takeIf { it.isNotEmpty() }?.let {
                            // Check if the state is loaded (displaying data)
                            if (playersState is DataState) {
                                pendingSearchQuery = null
                                selectCountry(it)
                            } else {
                                // State not loaded yet, keep in memory and use it in subscribeToPlayers
                                pendingSearchQuery = it
                            }
                        }
                    }
                    is PlayerListWomen -> {
                        val position = PlayersType.entries.indexOf(PlayersType.LADIES)
                        binding.viewPager.post { binding.viewPager.currentItem = position }
                        deepLink.country?.takeIf { it.isNotEmpty() }?.let {
                            // Check if the state is loaded (displaying data)
                            if (playersState is DataState) {
                                pendingSearchQuery = null
                                selectCountry(it)
                            } else {
                                // State not loaded yet, keep in memory and use it in subscribeToPlayers
                                pendingSearchQuery = it
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()

        // Redraws tabs on each return to the screen so favourite changes made elsewhere show up,
        // but only when favourites content is enabled.
        if (favoritesStore.config.isContentAvailable("favorites")) {
            refreshTabFragments()
        }

        // When "players" content is unavailable, search, tabs and pager are hidden and only the
        // notAvailable view shows.
        val enableSearch = favoritesStore.config.isContentAvailable("players")
        binding!!.searchView.isVisible = enableSearch
        binding!!.tabLayout.isVisible = enableSearch
        binding!!.viewPager.isVisible = enableSearch
        binding!!.notAvailable.isVisible = !enableSearch
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        // Stops delivery of a pending response to this fragment once its views are gone;
        // refreshTabFragments then does nothing because binding is null.
        subscription?.dispose()
        binding = null
        super.onDestroyView()
    }

    /** The toolbar's navigation action: loads the players again. */
    fun doRefresh() {
        subscribeToPlayers()
    }

    /** The toolbar's action icon (the radio): tracks the tap, as the other toolbars do. */
    fun showMenu() {
        analytics.trackToolbarAction()
    }

    fun subscribeToPlayers() {
        // Tabs are redrawn with the adjusted state before the request starts, so they can show
        // loading right away.
        playersState = playersState.withLoadingIfEmpty()
        refreshTabFragments()
        hideKeyboard()
        // Dropping the previous request means an older, slower response cannot arrive after a
        // newer one.
        subscription?.dispose()

        // Results are observed on the Android main thread, so the observer's callbacks run on the
        // UI thread.
        subscription = repository.getPlayers(LocaleUtils.currentLanguage, "shd")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ResultObserver(this, 1))
    }

    /**
     * Called when a country has been selected.
     */
    fun selectCountry(countryCode: String) {
        searchMode = SearchMode.SEARCH_COUNTY_MODE
        selectedCountryCode = countryCode
        // Taken from the first player with that code; it is null when no loaded player has the
        // code.
        val countryName = players.firstOrNull { it.countryCode == countryCode }?.countryName

        // Prevent the 2 successive calls to onQueryChange
        if (binding!!.searchView.query.toString() != countryName) {
            // When the box already shows the name, keepQuery stays true.
            keepQuery = false
        }
        binding!!.searchView.setQuery(countryName, false)
        refreshTabFragments()
    }

    /**
     * Refresh all tab fragments.
     */
    fun refreshTabFragments() {
        if (binding != null) {
            // The adapter is assumed to be the PlayersPagerAdapter set in onViewCreated. Pages
            // that getFragment does not return as a PlayersListFragment are skipped.
            repeat((binding!!.viewPager.adapter as PlayersPagerAdapter).tabs.size) {
                val fragment =
                    (binding!!.viewPager.adapter as PlayersPagerAdapter).getFragment(it)
                if (fragment is PlayersListFragment) {
                    fragment.updateList()
                }
            }
        }
    }

    /**
     * Hides the soft keyboard and drops focus from the search box; it does nothing while the
     * fragment is detached from an activity.
     */
    fun hideKeyboard() {
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            binding!!.searchView.clearFocus()
        }
    }

    /**
     * MEN uses isMale while LADIES uses sex "F", so a player with isMale false and any other sex
     * value is in neither tab. FAVORITES can overlap both.
     */
    fun playersOfType(playersType: PlayersType): List<Any> {
        return when (playersType) {
            PlayersType.MEN -> filterPlayers(players.filter {
                it.isMale
            })
            PlayersType.LADIES -> filterPlayers(players.filter {
                TextUtils.equals(it.sex, "F")
            })
            PlayersType.FAVORITES -> filterPlayers(players.filter { it.isFavorite })
        }
    }

    /**
     * filter players list given the search text
     */
    fun filterPlayers(players: List<PlayerInfo2>): List<Any> {
        val query: String = searchQuery
        // filter only on searchText if not empty
        val sortedPlayers = (if (query.isEmpty()) players else
            players.filter {
                // Matching is case-insensitive on either name, so "FED" matches a last name
                // "Federer".
                it.firstName.contains(query, true) ||
                        it.lastName.contains(query, true)
            }).map(::PlayerItem)

        // if a search text is set, add the matching countries
        val countries = if (query.isEmpty()) {
            emptyList<Any>()
        } else {
            // Gives one entry per country code, taken from its first player, kept only when the
            // country name contains the query. Query "ita" yields a single Italy row however many
            // Italian players match.
            players.distinctBy { it.countryCode }
                .filter { it.countryName.contains(query, true) }
                .map { player ->
                    CountryFilterItem(
                        CourtHeaderContract()
                            .apply {
                                countryCode = player.countryCode
                                countryName = player.countryName
                            }
                    )
                }
                .sortedWith { o1, o2 ->
                    val o1Name = o1.contract.countryName
                    val o2Name = o2.contract.countryName
                    // Names compare in natural string order; entries with a null name sort after
                    // all named ones.
                    if (o1Name != null && o2Name != null) {
                        o1Name.compareTo(o2Name)
                    } else if (o1Name != null) {
                        -1
                    } else if (o2Name != null) {
                        1
                    } else {
                        0
                    }
                }
        }
        // Matching country rows come first, followed by the matching players in their original
        // order.
        return countries + sortedPlayers
    }
}
