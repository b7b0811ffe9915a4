/*
 * Shows one league-table page per round in a ViewPager, with tabs for the rounds and a list to
 * choose the table type. The presenter loads the data and calls back showResult or showError.
 * showResult stores the rounds, attaches the pager adapter and jumps to the current round. The
 * page transformer tracks which round page sits nearest the centre and passes its scroll offset to
 * every page when that changes. Scroll events from one page are copied to all the others.
 */
package com.galvimex.dradato.ui.main.tables

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.models.table.Round
import com.galvimex.dradato.models.table.TableContent
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.main.TabsContainer
import com.galvimex.dradato.ui.main.matches.IFilterMatches
import com.galvimex.dradato.ui.main.matches.adapter.TableTypeFilterAdapter
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.ui.main.players.BaseStatePagerAdapter
import com.galvimex.dradato.ui.views.ContentViewFlipper
import com.galvimex.dradato.utils.NavigationUtils
import com.galvimex.dradato.utils.XitiTracker
import kotlinx.android.synthetic.main.fragment_table_tab.*
import kotlin.math.abs

class TableFragment : BaseFragment(), TableContract.View, IFilterMatches, TabsContainer {

    override var presenter: TableContract.Presenter? = null

    override fun getLayoutId() = R.layout.fragment_table_tab

    /**
     * Set through setUserVisibleHint; analytics hits in onPageSelected are sent only while this is
     * true.
     */
    private var isVisibleToUser: Boolean = false
    private lateinit var pagerAdapter: TablePagerAdapter
    private var tableFilterAdapter: TableTypeFilterAdapter = TableTypeFilterAdapter(this)
    /**
     * Rounds from the latest showResult; the pager adapter's count and getItem read this list, so
     * it is replaced before the adapter is attached.
     */
    private var data: List<Round> = mutableListOf()

    private var currentRoundPosition = 0

    /**
     * Set after layout to the view width divided by MARGIN_VALUE (e.g. 1080 px gives 577), and
     * each new round page receives it.
     */
    var pageMargin: Int = 0

    // Always reports the page tracked by the page transformer
    var currentPage: Int = 0
        get() = currentPageValues.position

    var scrollingPage: Int = -1

    /**
     * The getter always reads the filter adapter's current selection, so the initial value here is
     * never what callers get.
     */
    var selectedFilter: String = MatchTypesEnum.SM.code
        get() = tableFilterAdapter.selectedItem

    /**
     * Holds the page the transformer treats as current (its tag index, -1 for none) and that
     * page's distance from centre.
     */
    private val currentPageValues = PageValue(-1, 0f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TablePresenter(this)
    }

    fun loadData() {
        // The synthetic view can be null when this runs before the view exists, so the loader is
        // shown only if it is there.
        if (contentFlipper != null) {
            contentFlipper.showLoader()
        }
        presenter?.load()
    }

    override fun onViewCreated(inflatedView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(inflatedView, savedInstanceState)
        pagerAdapter = TablePagerAdapter(childFragmentManager)
        // Posted so the width is measured after layout; before then it would be 0.
        inflatedView.post {
            pageMargin = (inflatedView.width / MARGIN_VALUE).toInt()
            // A negative margin makes neighbouring pages overlap by pageMargin pixels.
            viewPager?.pageMargin = -pageMargin
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateBackgroundOfRound(position)
                if (isVisibleToUser) {
                    sendXitiPage(position)
                }
            }
        })
        // Runs for each page view on every scroll frame; position is 0 at centre and ±1 one page
        // away. Each page view's tag must be its Int index, or the cast fails.
        viewPager.setPageTransformer(false) { minScrollItem, position ->
            val currentPageValue = minScrollItem.tag as Int
            if (currentPageValues.position == currentPageValue) {
                currentPageValues.offset = abs(position)
            }
            // Another page has become at least as close to centre as the tracked one. For example,
            // tracked page 2 at -0.6 and page 3 at 0.4 make page 3 the tracked page.
            if (currentPageValues.position != currentPageValue
                && abs(position) <= currentPageValues.offset
            ) {
                // The old page's scroll offset for the direction of travel (true when moving to a
                // higher index) is read before the position is overwritten. It is then sent to all
                // pages so they line up. A missing fragment gives 0.
                val newPageIsSelected = currentPageValues.position < currentPageValue
                val currentPage = (pagerAdapter.getFragment(currentPageValues.position)
                        as? TableRoundFragment)?.getResultScrollOffset(newPageIsSelected) ?: 0

                currentPageValues.position = currentPageValue
                currentPageValues.offset = abs(position)
                onTableUpdate(currentPage)
            }
        }

        // Quarter/semi choice: QM is the default when the remote config flag is on, otherwise SM.
        tableFilterAdapter.setItems(MatchTypesEnum.tableTypes)
        tableFilterAdapter.selectItem(
            if (RgApi.config.showQSM) MatchTypesEnum.QM.code else MatchTypesEnum.SM.code
        )

        filterRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        filterRecycler.adapter = tableFilterAdapter

        filter.isSelected = false
        filter.setOnClickListener { handleFilterClick(!filter.isSelected) }

        // Subscribed only after the views and adapters above are ready for presenter callbacks.
        presenter?.subscribe()
    }

    private fun handleFilterClick(isSelected: Boolean) {
        filter.isSelected = isSelected
        filterRecycler.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    private fun sendXitiPage(position: Int) {
        // For round label "R5" and filter "SM" this gives "<R5>_<SM>".
        val pageName = "<${data[position].roundLabel}>_<${tableFilterAdapter.selectedItem}>"
        XitiTracker.hitPage(pageName, XitiTracker.OUTSTADIA_LEVEL2,
            XitiTracker.CHAPTER_MATCHES, XitiTracker.CHAPTER_TABLE)
    }

    private fun onTableUpdate(currentPage: Int) {
        for (i in 0 until pagerAdapter.count) {
            (pagerAdapter.getFragment(i) as? TableRoundFragment)
                ?.onTableUpdate(currentPage)
        }
    }

    /**
     * The page that produced the scroll is skipped so it does not scroll twice.
     */
    fun onTableScroll(scrollingPage: Int, dx: Int, dy: Int) {
        (0 until pagerAdapter.count)
                .filter { i -> scrollingPage != i }
                .forEach { i -> (pagerAdapter.getFragment(i) as? TableRoundFragment)?.onScrollBy(dx, dy) }
    }

    fun onTableScrollStop() {
        for (i in 0 until pagerAdapter.count) {
            (pagerAdapter.getFragment(i) as? TableRoundFragment)
                ?.onScrollStop()
        }
    }

    override fun showResult(result: TableContent) {
        // After a new adapter is attached, the transformer chooses its tracked page again.
        resetCurrentPageValues()
        this.data = result.rounds

        viewPager?.adapter = pagerAdapter
        // Keeps every round's page created, so the loops over getFragment can reach pages far from
        // the current one.
        viewPager.offscreenPageLimit = pagerAdapter.count
        // currentRound is 1-based: round 5 selects index 4.
        viewPager?.currentItem = result.currentRound - 1

        contentFlipper?.showContent()
        setUpCustomTabs()
    }

    private fun resetCurrentPageValues() {
        currentPageValues.position = -1
        currentPageValues.offset = 0.0f
    }

    override fun showError() {
        contentFlipper?.showNoContent()
        setVisibilityRoundTabs(false)
    }

    private fun setUpCustomTabs() {
        // Each tab is labelled with the 1-based round number and that round's match count.
        setVisibilityRoundTabs(data.isNotEmpty())
        tableTabLayout?.removeAllTabs()
        data.forEachIndexed { i, round ->
            tableTabLayout?.addRound(round.matches.size, i + 1)
        }

        // Linked to the pager only after the tabs are rebuilt.
        tableTabLayout.pager = viewPager
    }

    private fun setVisibilityRoundTabs(visible: Boolean) {
        tableTabLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateBackgroundOfRound(position: Int) {
        for (i in 0 until pagerAdapter.count) {
            (pagerAdapter.getFragment(i) as? TableRoundFragment)
                ?.onBackgroundChange(i == position)
        }
    }

    override fun openTab(uri: Uri) {
        // Only table URIs are handled; their last path segment is taken as a filter code, selected
        // after pending view work.
        if (uri.scheme == NavigationUtils.URI_TABLES.scheme &&
                uri.authority == NavigationUtils.URI_TABLES.authority) {
            viewPager?.post {
                uri.lastPathSegment?.let { tableFilterAdapter.selectItem(it) }
            }
        }
    }

    override fun onFilterMatchesByDate(date: Long) {}

    override fun onFilterMatchesByPlayerName(playerName: String) {}

    override fun onFilterMatchesByType(matchType: String) {
        // Unknown codes give pos -1, so the list scrolls to 0; otherwise it scrolls to the item
        // after the match.
        val matchTypeItem = tableFilterAdapter.adapterData.find { it.code == matchType }
        val pos = tableFilterAdapter.adapterData.indexOf(matchTypeItem)
        matchTypeItem?.let {
            filter.setSelectedFilter(requireContext().getString(it.labelId))
            handleFilterClick(false)
        }
        filterRecycler.post {
            // The post may run after the fragment is detached.
            if (isAdded) {
                filterRecycler.scrollToPosition(pos + 1)
            }
        }
        // The type must be set before load so the reload uses the new filter.
        presenter?.setMachType(matchType)
        presenter?.load()
        contentFlipper.showLoader()
    }

    override fun onDestroyView() {
        // Unsubscribed before the views go away so no callbacks reach destroyed views.
        presenter?.unsubscribe()
        super.onDestroyView()
    }

    private fun getCurrentRoundPosition(): Int {
        val roundList = ArrayList<Match>()
        data.map { roundList.addAll(it.matches) }
        val lastFinished = roundList
            .asSequence()
            .filter { MatchStatusEnum.FINISHED.code == it.status }
            .sortedBy { it.date?.startDate }
            .toList()
        data.forEachIndexed { index, round ->
            if (round.roundId == lastFinished.lastOrNull()?.round) {
                return index
            }
        }
        return 0
    }

    private inner class TablePagerAdapter(fm: FragmentManager) : BaseStatePagerAdapter(fm) {
        /**
         * The last round's page is created with the final flag set to true.
         */
        override fun getItem(position: Int): Fragment {
            return TableRoundFragment.newInstance(
                position,
                data[position],
                selectedFilter,
                pageMargin,
                position == data.size - 1
            )
        }

        override fun getCount(): Int {
            return data.size
        }
    }

    /**
     * Mutable holder changed in place by the page transformer and resetCurrentPageValues.
     */
    private class PageValue(var position: Int, var offset: Float)

    companion object {
        /**
         * Divisor of the view width that gives the page overlap.
         */
        private const val MARGIN_VALUE = 1.87
    }
}
