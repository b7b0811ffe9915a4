/*
 * Shows one tab page of players as a sticky-header list with a side index bar. The data comes from
 * the parent PlayersTabFragment, which also holds the current mode and the searched country code.
 * Every re-render goes through changeData, called on view creation, on changes to the favorites
 * preference, when the page becomes visible and on country clicks. updateData picks the list
 * arrangement from the mode and the parent's selected filter. It then calls detectShowCaseView,
 * which publishes favorite-icon bounds to a tutorial model shared across the activity. That
 * happens only while the selected, visible and inflated flags are all true.
 */
package com.galvimex.dradato.ui.main.players

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R
import com.galvimex.dradato.fastscrollrecycler.IndexFastScrollRecyclerView
import com.galvimex.dradato.ui.base.BaseRecyclerPagerFragment
import com.galvimex.dradato.ui.main.players.PlayersTabFragment.Mode
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.ui.tutorial.TutorialUtil
import com.galvimex.dradato.ui.tutorial.TutorialViewModelFactory
import com.galvimex.dradato.ui.tutorial.players.TutorialPlayersViewModel
import com.galvimex.dradato.utils.PreferenceUtils
import org.zakariya.stickyheaders.StickyHeaderLayoutManager

class PlayersFragment : BaseRecyclerPagerFragment(), OnFilterChange, SelectableFragment,
    ISwipeRefreshEnable {
    override fun getLayoutId() = R.layout.fragment_players

    /**
     * Set by the SelectableFragment callbacks; one of three gates on tutorial bounds.
     */
    private var isFragmentSelected = false
    /**
     * While true, changeData does nothing; showLoader(false) clears it but does not re-render by
     * itself.
     */
    private var isLoading = false
    private var isVisibleToUser = false
    private lateinit var mTutorialModel: TutorialPlayersViewModel

    var recycler: IndexFastScrollRecyclerView? = null

    private var stickyHeaderAdapter = PlayersStickyHeadersAdapter()

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        // A safe cast: if the view is not an IndexFastScrollRecyclerView, recycler stays null, all
        // setup below is skipped and changeData never renders.
        recycler = recyclerView as? IndexFastScrollRecyclerView?
        recycler?.apply {
            initSwipeRefreshEnableInterface(this@PlayersFragment)
            adapter = stickyHeaderAdapter
            layoutManager = StickyHeaderLayoutManager()
            indexBarCornerRadius = 0
            setIndexbarMargin(0f)
            indexBarTransparentValue = 1f
            indexBarColor = "#FFFFFF"
            indexBarTextColor = "#00492E"
            setIndexBarHighLateTextVisibility(true)
            indexbarWidth =
                resources.getDimensionPixelSize(R.dimen.index_search_bar_width)
        }
    }

    override fun onCreateViewAfterViewStubInflated(inflatedView: View, savedInstanceState: Bundle?) {
        super.onCreateViewAfterViewStubInflated(inflatedView, savedInstanceState)
        // Any change to the stored favorites set re-renders the list, but only after the stub has
        // been inflated.
        PreferenceUtils.stringSetLiveData("pref_favorite_player_list_id")
            .observe(viewLifecycleOwner, Observer {
                if (!hasInflated) {
                    return@Observer
                }

                changeData()
            })

        // Initial render once the stub view exists.
        changeData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping the model to the activity shares it with other fragments of that activity; this
        // throws if the fragment is detached.
        mTutorialModel = ViewModelProviders.of(activity!!, TutorialViewModelFactory())
            .get(TutorialPlayersViewModel::class.java)
        // A change of tutorial menu re-checks whether the favorite-icon bounds can be published.
        mTutorialModel.menuId.observe(viewLifecycleOwner, Observer {
            detectShowCaseView()
        })

        // Player rows open the details screen. A country row stores its code and county-search
        // mode on the parent, then re-renders this page in that mode.
        stickyHeaderAdapter.setItemClickListener { context, item ->
            when (item) {
                is PlayerItem -> context.startActivity(
                    PlayerDetailsActivity.getLaunchIntent(context, item.player.id)
                )
                is CountyItem -> {
                    updateSearchingCountryCode(item.country.countryCode)
                    updateMode(Mode.SEARCH_COUNTY_MODE)
                    changeData()
                }
            }
        }
    }

    override fun onRefresh() {
        loadData()
    }

    private fun loadData() {
        // Hard cast: throws ClassCastException if the parent is not PlayersTabFragment, unlike
        // getMode, which uses a safe cast.
        val parentFragment = parentFragment as PlayersTabFragment
        parentFragment.loadPlayers()
    }

    private fun updateData() {
        val parentFragment = parentFragment as PlayersTabFragment
        // Falls back to "" when no arguments were set; newInstance is what stores this value.
        val tag = arguments?.getString(TAG_PLAYERS_TYPE) ?: ""

        if (tag == PlayerTabsEnum.FAVORITES.code) {
            setNoContentText(R.string.favorites_no_data)
        }
        // If the parent gives no mode, no branch runs, the adapter keeps its previous items and
        // showContent still runs.
        when (getMode()) {
            Mode.DEFAULT_MODE -> {
                val cupId = tag
                val data = parentFragment.getPlayersByType(cupId)
                parentFragment.filterVisible(true)
                // The first matching filter wins, so ranking takes precedence over name and
                // country; each branch passes its own integer to setItems.
                when {
                    parentFragment.isSelectedFilterRanking() -> {
                        recycler?.setIndexBarVisibility(false)
                        val tmpData = mutableListOf<PlayersAdapterItem>()
                        if (data.isEmpty()) {
                            tmpData.clear()
                            tmpData.addAll(data)
                        } else {
                            // Keeps only PlayerItem entries, which makes the cast in the sort
                            // below hold; for example, a header, player A with ranking 3 and
                            // player B with ranking 1 become [B, A].
                            for (item in data) {
                                if (item is PlayerItem) {
                                    tmpData.add(item)
                                }
                            }
                        }

                        if (tmpData.size > 1) {
                            tmpData.sortBy { (it as PlayerItem).player.ranking }
                        }

                        stickyHeaderAdapter.setItems(tmpData, 0, cupId)
                    }
                    parentFragment.isSelectedFilterName() -> {
                        recycler?.setIndexBarVisibility(true)
                        stickyHeaderAdapter.setItems(data, 1, cupId)
                    }
                    parentFragment.isSelectedFilterCountry() -> {
                        recycler?.setIndexBarVisibility(true)
                        stickyHeaderAdapter.setItems(data, 2, cupId)
                    }
                    else -> {
                        recycler?.setIndexBarVisibility(true)
                        stickyHeaderAdapter.setItems(data, 3, cupId)
                    }
                }
            }
            Mode.SEARCH_MODE -> {
                val qualifier = tag
                // Search results come from the same type lookup; the index bar and filter are
                // hidden in this mode.
                val query = parentFragment.getPlayersByType(qualifier)
                recycler?.setIndexBarVisibility(false)
                parentFragment.filterVisible(false)
                stickyHeaderAdapter.setItems(query, 4, qualifier)
            }
            Mode.SEARCH_COUNTY_MODE -> {
                val countyCode = getSearchingCountyCode()
                // With no stored county code, nothing is set on the adapter.
                countyCode?.let {
                    val query = parentFragment.getPlayersByTypeAndCountry(tag, countyCode)
                    recycler?.setIndexBarVisibility(false)
                    parentFragment.filterVisible(false)
                    stickyHeaderAdapter.setItems(query, 5, tag, countyCode)
                }
            }
        }
        showContent()

        detectShowCaseView()
    }

    // Publishes the bounds of the first laid-out favorite icon to the tutorial model.
    private fun detectShowCaseView() {
        if (isFragmentSelected && hasInflated && isVisibleToUser) {
            recycler?.post {
                // Runs in a post so the layout has attached child views; the loop is bounded by
                // the adapter's count but reads layout children by index.
                val childCount = stickyHeaderAdapter.itemCount
                if (childCount != 0) {
                    val layoutManager = recycler!!.layoutManager
                    var isBoundCalculate = false
                    for (i in 0 until childCount) {
                        if (isBoundCalculate) {
                            break
                        }
                        // A null child means the index is past the attached views, so the search
                        // stops without publishing anything.
                        val child = layoutManager?.getChildAt(i)
                        if (child != null) {
                            val childViewHolder = recycler!!.getChildViewHolder(child)
                            // Header holders are skipped; for example, if child 0 is a header and
                            // child 1 a player row, the bounds come from child 1.
                            if (childViewHolder is PlayersStickyHeadersAdapter.ItemViewHolder) {
                                val startBounds =
                                    TutorialUtil.getStartBoundsOfView(childViewHolder.favorite)
                                val favoriteViewBounds =
                                    TutorialPlayersViewModel.FavoriteViewBounds(
                                        startBounds.verticalPosition,
                                        startBounds.horizontalPosition,
                                        childViewHolder.favorite.measuredHeight,
                                        childViewHolder.favorite.measuredWidth
                                    )
                                mTutorialModel.favoriteBounds.value = favoriteViewBounds
                                isBoundCalculate = true
                            }
                        } else {
                            isBoundCalculate = true
                        }
                    }
                }
            }
        }
    }

    override fun doOnSelectedFragment() {
        isFragmentSelected = true
        // Selection may be the last of the three gates to open, so the bounds check is retried
        // here.
        detectShowCaseView()
    }

    override fun doOnUnselectedFragment() {
        isFragmentSelected = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // Becoming visible re-renders, because changeData skipped updates while the page was
        // hidden.
        if (hasInflated && isVisibleToUser) {
            changeData()
        }
        // Runs after the flag update so the check sees the new visibility.
        detectShowCaseView()
    }

    override fun showLoader(value: Boolean) {
        if (value) {
            isLoading = true
            showLoader()

            // Starting a load clears the published bounds, but only for the page that could have
            // published them.
            if (isFragmentSelected && hasInflated && isVisibleToUser) {
                mTutorialModel.favoriteBounds.value = null
            }
        } else {
            isLoading = false
        }
    }

    override fun changeData() {
        if (!isLoading && isVisibleToUser && recycler != null) {
            showContent()
            updateData()
        }
    }

    override fun resetScroll() {
        // Only the visible page scrolls, so hidden sibling pages keep their positions.
        if (isVisibleToUser) {
            recycler?.scrollToPosition(0)
        }
    }

    override fun onSwipeRefreshEnable(isEnable: Boolean) {
        // refreshLayout may be absent, in which case this does nothing.
        refreshLayout?.isEnabled = isEnable
    }

    private fun updateMode(mode: Mode) {
        (parentFragment as PlayersTabFragment).currentMode = mode
    }

    private fun getMode(): Mode? {
        // Safe cast: returns null when the parent is not PlayersTabFragment, which leaves
        // updateData without a mode branch.
        return (parentFragment as? PlayersTabFragment)?.currentMode
    }

    private fun updateSearchingCountryCode(code: String) {
        (parentFragment as PlayersTabFragment).searchingCountyCode = code
    }

    private fun getSearchingCountyCode(): String? {
        return (parentFragment as? PlayersTabFragment)?.searchingCountyCode
    }

    companion object {
        private const val TAG_PLAYERS_TYPE = "tag_players_type"

        /**
         * The type string becomes the tag that updateData uses both as the lookup key and to
         * detect the favorites tab.
         */
        fun newInstance(playersType: String): PlayersFragment {
            return PlayersFragment().apply {
                arguments = Bundle().apply {
                    putString(TAG_PLAYERS_TYPE, playersType)
                }
            }
        }
    }
}
