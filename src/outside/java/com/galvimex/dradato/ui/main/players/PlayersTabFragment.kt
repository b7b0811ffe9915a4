/*
 * Shows players in three pager tabs (favourites, men, ladies) from one player list that
 * loadPlayers fetches through RgApi and keeps in playersList. Child pages pull their rows through
 * getPlayersByType or getPlayersByTypeAndCountry, which filter that list by the search query and
 * sort it by whichever toggle in the sort bar is selected. Any change to the query, the toggles,
 * the favourites preference or the loaded data reaches every child that implements OnFilterChange.
 * The fragment also reports the on-screen tops of the sort bar and tab strip to the tutorial view
 * model, launches the players tutorial, and sends Xiti page hits. onViewCreated must run first,
 * because it assigns the lateinit model, pager and adapter that the other methods use.
 */
package com.galvimex.dradato.ui.main.players

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.astuetz.TabPointsLayout
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.players.Country
import com.galvimex.dradato.models.players.PlayerImpl
import com.galvimex.dradato.models.viewmodel.BottomMenuClickViewModel
import com.galvimex.dradato.models.viewmodel.TopInsetsViewModel
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.main.EmptyFragment
import com.galvimex.dradato.ui.main.TabsContainer
import com.galvimex.dradato.ui.tutorial.TutorialUtil
import com.galvimex.dradato.ui.tutorial.TutorialViewModelFactory
import com.galvimex.dradato.ui.tutorial.players.TutorialPlayersActivity
import com.galvimex.dradato.ui.tutorial.players.TutorialPlayersViewModel
import com.galvimex.dradato.utils.FontUtils
import com.galvimex.dradato.utils.NavigationUtils
import com.galvimex.dradato.utils.PreferenceUtils
import com.galvimex.dradato.utils.XitiTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.android.synthetic.main.fragment_players_tab.*
import kotlinx.android.synthetic.main.fragment_players_tab.view.*
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

class PlayersTabFragment : BaseFragment(), TabsContainer, View.OnClickListener {

    companion object {
        /**
         * These four values only feed the filter argument that sendXitiPage formats into
         * PAGE_PARAMS1.
         */
        val FILTER_RANKINGS = "rankings"
        val FILTER_NAMES = "names"
        val FILTER_COUNTRIES = "countries"
        val FILTER_NONE = "none"
    }

    /**
     * Reads mTutorialModel, so it works only after onViewCreated has assigned it. Called from the
     * menuId observer, onResume, a successful load and the layout listener below.
     */
    private val updateSortBarPositionFunc: (View) -> Unit = {
        mTutorialModel.sortBarMarginTop.value = TutorialUtil.getTopOfView(it)
    }
    /**
     * Held in a field so that onDestroyView can remove the same instance it added. Only the view
     * is used; the eight bound values are ignored.
     */
    private val sortBarListener: (View, Int, Int, Int, Int, Int, Int, Int, Int) -> Unit = { v, _, _, _, _, _, _, _, _ ->
        updateSortBarPositionFunc(v)
    }

    private val updateTabPositionFunc: (View) -> Unit = {
        mTutorialModel.tabsLayoutMarginTop.value = TutorialUtil.getTopOfView(it)
    }
    /**
     * Same pattern as sortBarListener, but it feeds tabsLayoutMarginTop for the tab strip.
     */
    private val tabListener: (View, Int, Int, Int, Int, Int, Int, Int, Int) -> Unit = { v, _, _, _, _, _, _, _, _ ->
        updateTabPositionFunc(v)
    }

    private val TAG = PlayersTabFragment::class.java.simpleName

    /**
     * Maps pager positions to child pages. Position 0 is favourites, 1 is men and 2 is ladies.
     */
    class PlayersPagerAdapter(fragmentManager: FragmentManager, var context: Context) : BaseStatePagerAdapter(fragmentManager) {
        companion object {

            /**
             * getCount returns this value, so the update loops at the bottom of the class visit
             * positions 0, 1 and 2.
             */
            const val TAB_COUNT = 3

            const val TAB_FAVORITES = 0
            const val TAB_MEN = 1
            const val TAB_LADIES = 2
        }

        override fun getItem(position: Int): Fragment = when (position) {
            TAB_FAVORITES -> {
                // The config check runs when the pager asks for the page. If favourites is
                // unavailable, that position gets an EmptyFragment instead of a players list.
                if (RgApi.config.isPageAvailable(R.id.id_menu_favorites)) PlayersFragment.newInstance(PlayerTabsEnum.FAVORITES.code)
                else EmptyFragment.getInstance(R.string.content_availability_favourites_not_available, false)
            }

            TAB_MEN -> PlayersFragment.newInstance(PlayerTabsEnum.MEN.code)

            TAB_LADIES -> PlayersFragment.newInstance(PlayerTabsEnum.LADIES.code)

            else -> PlayersFragment.newInstance(PlayerTabsEnum.MEN.code)
        }

        /**
         * An unknown position gets an empty title, while getItem falls back to the men list.
         */
        override fun getPageTitle(position: Int) = when (position) {
            TAB_FAVORITES -> context.getString(R.string.players_favorites)

            TAB_MEN -> context.getString(R.string.players_men)

            TAB_LADIES -> context.getString(R.string.players_ladies)

            else -> ""
        }

        override fun getCount(): Int = TAB_COUNT
    }

    /**
     * Obtained with the activity as scope, so every fragment of the same activity that asks for
     * this model gets the same instance.
     */
    private lateinit var mTutorialModel: TutorialPlayersViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The 112 branch must match the request code passed to startActivityForResult in the
        // canShowTutorialNow observer. Clearing tutorialStarted marks the tutorial as finished.
        when (requestCode) {
            // Returning from the players tutorial
            112 -> {
                mTutorialModel.tutorialStarted = false
            }
        }
    }

    var searchingCountyCode: String? = null

    enum class Mode {
        SEARCH_MODE,
        SEARCH_COUNTY_MODE,
        DEFAULT_MODE,
    }

    /**
     * Set only by searchListener: SEARCH_MODE for a non-empty query, DEFAULT_MODE for an empty
     * one.
     */
    var currentMode = Mode.DEFAULT_MODE

    private var rootLayout: View? = null
    private lateinit var viewPager: ViewPager
    private lateinit var tabPointsLayout: TabPointsLayout
    private lateinit var pagerAdapter: PlayersPagerAdapter

    private var disposable: Disposable? = null

    /**
     * Holds the whole unfiltered result of the last load. Every query method filters it afresh, so
     * children never keep their own copy.
     */
    private var playersList: MutableList<PlayerImpl> = mutableListOf()
    private var searchQuery = ""
    /**
     * 1 is TAB_MEN, so the pager opens on the men tab and currentPage starts there too.
     */
    private var startPage: Int = 1
    private var currentPage: Int = startPage

    override fun getLayoutId() = R.layout.fragment_players_tab

    @SuppressLint("CheckResult")
    override fun onViewCreated(inflatedView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(inflatedView, savedInstanceState)

        val activity = requireActivity()
        mTutorialModel = ViewModelProviders.of(activity, TutorialViewModelFactory()).get(TutorialPlayersViewModel::class.java)

        // Launches the tutorial only when both flags allow it. isNeedShowTutorialPlayers is
        // cleared right after the launch, so later emissions do not start it again.
        mTutorialModel.canShowTutorialNow.observe(this, Observer {
            if (it == true && mTutorialModel.isNeedShowTutorialPlayers) {
                UIUtil.hideKeyboard(this@PlayersTabFragment.activity)
                mTutorialModel.tutorialStarted = true
                startActivityForResult(TutorialPlayersActivity.getIntent(inflatedView.context), 112)
                mTutorialModel.isNeedShowTutorialPlayers = false
            }
        })

        // When the menu selection changes, the sort bar and tab strip are measured again, so the
        // tutorial model holds their current tops.
        mTutorialModel.menuId.observe(this, Observer {
            val sortBar = requireView().sortBar
            updateSortBarPositionFunc(sortBar)

            updateTabPositionFunc(tabPointsLayout)
        })

        rootLayout = inflatedView

        tabPointsLayout = inflatedView.tabPointsLayout
        setTabTypeface()
        viewPager = inflatedView.viewPager
        // Uses childFragmentManager, so the pages belong to this fragment's lifecycle.
        pagerAdapter = PlayersPagerAdapter(childFragmentManager, requireContext())
        viewPager.adapter = pagerAdapter
        tabPointsLayout.setViewPager(viewPager)
        pagerAdapter.notifyDataSetChanged()
        // With three pages, a limit of 3 keeps every page alive while it is off-screen. This lets
        // data refreshes reach pages that are not visible.
        inflatedView.viewPager.offscreenPageLimit = 3

        ViewModelProviders.of(requireActivity()).get(TopInsetsViewModel::class.java).insetsLiveData.observe(viewLifecycleOwner, Observer {
            // Pads the container by the top inset and treats a null inset as 0.
            requireView().mainFragmentContainer.setPadding(0, it ?: 0, 0, 0)
        })

        ViewModelProviders.of(activity).get(BottomMenuClickViewModel::class.java).menuId.observe(viewLifecycleOwner, Observer {
            // Sends a page hit only when the players menu item is chosen.
            if (it == R.id.id_menu_players) {
                sendXitiPage()
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // A pixel offset of 0 means the pager rests exactly on a page. The select and
                // unselect hooks therefore fire when a swipe settles, not in mid-swipe.
                if (positionOffsetPixels == 0) {
                    pagerAdapter.pageReferenceMap[position]?.get()?.let {
                        if (it is SelectableFragment) {
                            // Trigger selected hook for this fragment
                            it.doOnSelectedFragment()
                        }
                        // Every other tracked page gets the unselected hook. The current page is
                        // recognised by equal hashCode.
                        pagerAdapter.pageReferenceMap.forEach { mapEntry ->
                            val fragment = mapEntry.value.get()
                            if (fragment is SelectableFragment) {
                                if (fragment.hashCode() != it.hashCode()) {
                                    // Trigger unselected hook for this fragment
                                    fragment.doOnUnselectedFragment()
                                }
                            }
                        }
                    }
                    // Compares the position with the enum ordinals. A position that matches none
                    // of them leaves currentPage unchanged, and sendXitiPage reads currentPage to
                    // pick the chapter.
                    when (position) {
                        PlayerTabsEnum.FAVORITES.ordinal -> currentPage = PlayersPagerAdapter.TAB_FAVORITES
                        PlayerTabsEnum.MEN.ordinal -> currentPage = PlayersPagerAdapter.TAB_MEN
                        PlayerTabsEnum.LADIES.ordinal -> currentPage = PlayersPagerAdapter.TAB_LADIES
                    }
                    hideKeyboard()
                }
            }

            override fun onPageSelected(position: Int) {
                // Refreshes every page, not only the selected one.
                updateChildFragmentsData()
            }
        })
        // false switches to the start page without animation.
        viewPager.setCurrentItem(startPage, false)

        // When the stored favourite ids change, all pages refresh, so the favourites tab follows a
        // favourite being toggled.
        PreferenceUtils.stringSetLiveData("pref_favorite_player_list_id").observe(this, Observer {
            updateChildFragmentsData()
        })

        // The request is asynchronous. Children show their loader until onSuccess or onError turns
        // it off.
        loadPlayers()

        filterRanking.setOnClickListener(this)
        filterName.setOnClickListener(this)
        filterCountry.setOnClickListener(this)

        searchView.setIconifiedByDefault(false)
        searchView.setOnQueryTextListener(searchListener)
        searchView.setOnCloseListener(searchCloseListener)
        // Posted so that focus is cleared after the pending view work has run.
        searchView.post {
            searchView?.clearFocus()
        }

        // Ranking starts selected, so the first lists come out sorted by ranking.
        setDefaultSelectedFilter()

        val sortBar = requireView().sortBar
        // Both layout listeners keep the tutorial model's positions current whenever these views
        // move or resize.
        sortBar.addOnLayoutChangeListener(sortBarListener)

        tabPointsLayout.addOnLayoutChangeListener(tabListener)

        inflatedView.toolbar.setRadioButtonVisible(true)
    }

    override fun onDestroyView() {
        // Disposing first stops a pending load from calling requireView in onSuccess after the
        // view is gone.
        disposable?.dispose()

        val sortBar = requireView().sortBar
        sortBar.removeOnLayoutChangeListener(sortBarListener)

        tabPointsLayout.removeOnLayoutChangeListener(tabListener)

        super.onDestroyView()
    }

    private fun setDefaultSelectedFilter() {
        requireView().filterRanking.isSelected = true
    }

    private fun setTabTypeface() {
        val lightTypeFace = FontUtils.getLightTypeFace(requireContext())
        tabPointsLayout.setTypeface(lightTypeFace, FontUtils.getBoldTypeFace(requireContext()))
    }

    /**
     * Opens the tab that matches the URI. The favourites URI also sends a Xiti hit, and any other
     * URI is ignored.
     */
    override fun openTab(uri: Uri) {
        if (uri == NavigationUtils.URI_FAVORITES) {
            XitiTracker.hitPage(
                XitiTracker.CHAPTER_FAVORITES,
                XitiTracker.MENU_LEVEL2,
                XitiTracker.CHAPTER_MY_ACCOUNT
            )
            openTab(PlayersPagerAdapter.TAB_FAVORITES)
        } else if (uri == NavigationUtils.URI_PLAYERS_MEN_RANKINGS) {
            openTab(PlayersPagerAdapter.TAB_MEN)
        } else if (uri == NavigationUtils.URI_PLAYERS_WOMEN_RANKINGS) {
            openTab(PlayersPagerAdapter.TAB_LADIES)
        }
    }

    private fun openTab(index: Int) {
        // Posted so the tab switch runs after the pager's pending work. The tab typeface is
        // applied again after the switch.
        viewPager.post {
            viewPager.setCurrentItem(index, false)
            setTabTypeface()
        }
    }

    fun filterVisible(isVisible: Boolean) {
        val sortBar = requireView().sortBar
        sortBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun sendXitiPage() {
        // Takes the first selected toggle. onClick keeps at most one selected, and with none
        // selected FILTER_NONE is sent.
        val filter: String = if (isSelectedFilterRanking()) {
            FILTER_RANKINGS
        } else if (isSelectedFilterName()) {
            FILTER_NAMES
        } else if (isSelectedFilterCountry()) {
            FILTER_COUNTRIES
        } else {
            FILTER_NONE
        }
        // Maps currentPage 0, 1 and 2 to their chapters. Any other value gives an empty chapter.
        val chapter2 = when (currentPage) {
            0 -> XitiTracker.CHAPTER_FAVORITES
            1 -> XitiTracker.CHAPTER_MEN
            2 -> XitiTracker.CHAPTER_LADIES
            else -> ""
        }

        // For example, with Name selected the page is PAGE_PARAMS1 formatted with "names".
        val page = String.format(XitiTracker.PAGE_PARAMS1, filter)
        XitiTracker.hitPage(page, XitiTracker.OUTSTADIA_LEVEL2, XitiTracker.CHAPTER_PLAYERS, chapter2)
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
        // The refresh and re-measuring on resume run only while favourites is available in the
        // config.
        if (RgApi.config.isPageAvailable(R.id.id_menu_favorites)) {
            updateChildFragmentsData()

            updateSortBarPositionFunc(requireView().sortBar)
            updateTabPositionFunc(tabPointsLayout)
        }
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    /**
     * Turns on every child's loader, then disposes any earlier request so only the latest one
     * delivers. Results are observed on the main thread because the callbacks update views.
     */
    fun loadPlayers() {
        updateChildFragmentsLoading(true)
        disposable?.dispose()

        hideKeyboard()
        disposable = RgApi.atosManager.getPlayers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<PlayerImpl>>() {
                override fun onSuccess(players: List<PlayerImpl>) {
                    // The list is cleared and refilled, so its reference stays the same.
                    playersList.clear()
                    playersList.addAll(players)
                    updateChildFragmentsLoading(false)
                    updateChildFragmentsData()

                    updateSortBarPositionFunc(requireView().sortBar)
                    updateTabPositionFunc(tabPointsLayout)
                    hideKeyboard()
                }

                // On failure the list is emptied, so children show no rows instead of stale ones.
                override fun onError(e: Throwable) {
                    playersList.clear()
                    updateChildFragmentsLoading(false)
                    updateChildFragmentsData()
                    hideKeyboard()
                }
            })
    }

    /**
     * Unknown or null types return an empty list. With an empty query, the list is sorted by the
     * selected toggle and wrapped in PlayerItems. With a query, searchItemsByNameAndCountry
     * decides the order and the toggles are ignored.
     */
    fun getPlayersByType(type: String?): List<PlayersAdapterItem> {
        when (type) {
            PlayerTabsEnum.FAVORITES.code -> return if (TextUtils.isEmpty(searchQuery)) {
                val list = playersList.filter { it.isFavorite }
                getFilteredData(list).map { PlayerItem(it) }
            } else {
                val list = playersList.filter { it.isFavorite }
                searchItemsByNameAndCountry(list)
            }

            PlayerTabsEnum.MEN.code -> return if (TextUtils.isEmpty(searchQuery)) {
                val list = playersList.filter { it.isMan }
                getFilteredData(list).map { PlayerItem(it) }
            } else {
                val list = playersList.filter { it.isMan }
                searchItemsByNameAndCountry(list)
            }

            PlayerTabsEnum.LADIES.code -> return if (TextUtils.isEmpty(searchQuery)) {
                val list = playersList.filter { it.isLadies }
                getFilteredData(list).map { PlayerItem(it) }
            } else {
                val list = playersList.filter { it.isLadies }
                searchItemsByNameAndCountry(list)
            }

            else -> return emptyList()
        }
    }

    /**
     * Matches the country code exactly, ignoring the query and the sort toggles. The order of the
     * loaded list is kept.
     */
    fun getPlayersByTypeAndCountry(type: String?, countryCode: String): List<PlayersAdapterItem> {
        when {
            type == PlayerTabsEnum.FAVORITES.code -> return searchPlayersByCountry(playersList.filter { it.isFavorite }, countryCode)

            type == PlayerTabsEnum.MEN.code -> return searchPlayersByCountry(playersList.filter { it.isMan }, countryCode)

            type == PlayerTabsEnum.LADIES.code -> return searchPlayersByCountry(playersList.filter { it.isLadies }, countryCode)

            else -> return emptyList()
        }
    }

    /**
     * Example: for query "an", one CountyItem appears for each distinct country code whose name
     * contains "an", ignoring case, sorted by name. After them come the players whose first or
     * last name contains "an". distinctBy keeps the first player of each code, and that player's
     * country name becomes the item's name.
     */
    private fun searchItemsByNameAndCountry(playersList: List<PlayerImpl>): List<PlayersAdapterItem> {
        val list = playersList.filter {
            it.firstName.contains(searchQuery, true) ||
                it.lastName.contains(searchQuery, true)
        }.map { PlayerItem(it) }
        val countyItems = playersList.distinctBy { it.countryCode }
            .filter { it.countryName.contains(searchQuery, true) }
            .map { CountyItem(Country(it.countryCode, it.countryName)) }
        return countyItems.sortedBy { it.country.countryName } + list
    }

    private fun searchPlayersByCountry(playersList: List<PlayerImpl>, countryCode: String): List<PlayersAdapterItem> {
        val list = playersList.filter { it.countryCode == countryCode }.map { PlayerItem(it) }
        return list
    }

    /**
     * The first selected toggle decides the sort, checked as ranking, then name, then country.
     * sortedBy is stable, so ties keep their loaded order. With no toggle selected, the list is
     * returned unchanged.
     */
    private fun getFilteredData(playersList: List<PlayerImpl>): List<PlayerImpl> {
        return when {
            requireView().findViewById<TextView>(R.id.filterRanking).isSelected -> {
                playersList.sortedBy { it.ranking }
            }

            requireView().findViewById<TextView>(R.id.filterName).isSelected -> {
                playersList.sortedBy { it.lastName }
            }

            requireView().findViewById<TextView>(R.id.filterCountry).isSelected -> {
                playersList.sortedBy { it.countryName }
            }

            else -> {
                playersList
            }
        }
    }

    /**
     * Returns false when the toggle is not selected. The same holds for the two checks below.
     */
    fun isSelectedFilterRanking(): Boolean {
        val view = requireView().filterRanking
        return view != null && view.isSelected
    }

    fun isSelectedFilterName(): Boolean {
        val view = requireView().filterName
        return view != null && view.isSelected
    }

    fun isSelectedFilterCountry(): Boolean {
        val view = requireView().filterCountry
        return view != null && view.isSelected
    }

    /**
     * Each toggle acts like a radio button that can be switched off. Tapping a selected toggle
     * clears it and leaves no sort. Selecting one clears the other two. After either case, the
     * Xiti hit, the data refresh and the scroll reset run.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.filterRanking -> {
                if (v.isSelected) {
                    v.isSelected = false
                } else {
                    v.isSelected = true
                    requireView().filterName.isSelected = false
                    requireView().filterCountry.isSelected = false
                }
                sendXitiPage()
                updateChildFragmentsData()
                resetScrollChildFragments()
            }

            R.id.filterName -> {
                if (v.isSelected) {
                    v.isSelected = false
                } else {
                    v.isSelected = true
                    requireView().filterRanking.isSelected = false
                    requireView().filterCountry.isSelected = false
                }
                sendXitiPage()
                updateChildFragmentsData()
                resetScrollChildFragments()
            }

            R.id.filterCountry -> {
                if (v.isSelected) {
                    v.isSelected = false
                } else {
                    v.isSelected = true
                    requireView().filterRanking.isSelected = false
                    requireView().filterName.isSelected = false
                }
                sendXitiPage()
                updateChildFragmentsData()
                resetScrollChildFragments()
            }
        }
    }

    private val searchListener = object : SearchView.OnQueryTextListener {
        // Returning false leaves submit handling to SearchView. Filtering already happens on every
        // change.
        override fun onQueryTextSubmit(query: String): Boolean = false

        // Every keystroke filters all pages again. An empty query returns the mode to
        // DEFAULT_MODE.
        override fun onQueryTextChange(query: String): Boolean {
            searchQuery = query
            currentMode = if (query.isNotEmpty()) {
                Mode.SEARCH_MODE
            } else {
                Mode.DEFAULT_MODE
            }
            updateChildFragmentsData()
            return true
        }
    }

    private val searchCloseListener = object : SearchView.OnCloseListener {
        // Clears the query and refreshes. Returning true tells SearchView that the listener
        // handled the close, so its default close behaviour does not run.
        override fun onClose(): Boolean {
            searchQuery = ""
            updateChildFragmentsData()
            return true
        }
    }

    private fun updateChildFragmentsData() {
        // Visits every adapter position. Pages that do not implement OnFilterChange are skipped,
        // and each page rebuilds its rows from the getters above.
        for (i in 0 until pagerAdapter.count) {
            val item = pagerAdapter.getFragment(i)

            if (item is OnFilterChange) {
                item.changeData()
            }
        }
    }

    private fun updateChildFragmentsLoading(value: Boolean) {
        // Shows or hides the loader on every OnFilterChange page. loadPlayers passes true before
        // the request and false in both callbacks.
        for (i in 0 until pagerAdapter.count) {
            val item = pagerAdapter.getFragment(i)

            if (item is OnFilterChange) {
                item.showLoader(value)
            }
        }
    }

    private fun resetScrollChildFragments() {
        // Called after a sort toggle changes, so each page starts again at the top of its newly
        // ordered list.
        for (i in 0 until pagerAdapter.count) {
            val item = pagerAdapter.getFragment(i)

            if (item is OnFilterChange) {
                item.resetScroll()
            }
        }
    }

    private fun hideKeyboard() {
        // Does nothing while the fragment has no activity. It also clears the SearchView's focus,
        // so the keyboard does not reopen straight away.
        val activity = activity
        activity?.let {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
            requireView().findViewById<SearchView>(R.id.searchView)?.clearFocus()
        }
    }
}
