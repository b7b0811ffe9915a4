/*
 * Gives match-list pages a shared behaviour: the soft keyboard closes on pager page changes, on
 * resume and on pause. Tapping a match row opens its details screen. Subclasses must assign
 * adapter before the inflated-view callback runs, because that callback installs the click
 * listener on it. The filter fields feed hasData, so an active filter counts as having data even
 * when the list is short.
 */
package com.galvimex.dradato.ui.main.matches

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemMatchUpcomingBinding
import com.galvimex.dradato.databinding.ItemMatchUpcomingDoubleBinding
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.ui.base.BaseRecyclerPagerFragment
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.adapter.BaseMatchesAdapter
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.utils.NavigationUtils
import com.galvimex.dradato.utils.XitiTracker

abstract class BaseMatchesFragment : BaseRecyclerPagerFragment() {

    /**
     * Read in onCreateViewAfterViewStubInflated; if a subclass has not set it by then, the
     * lateinit access throws.
     */
    protected open lateinit var adapter: BaseMatchesAdapter

    protected var rootLayout: View? = null

    protected var isVisibleToUser = false

    /**
     * An empty string or -1 in these filter fields means that filter is not applied, as hasData
     * tests.
     */
    protected var filterMatchType: String = ""
    protected var filterName = ""
    protected var filterDate = -1L

    companion object {
        val TYPE_MATCH_RESULTS = "results"
        val TYPE_MATCH_LIVE = "live"
        val TYPE_MATCH_UPCOMING = "upcoming"
        val TYPE_MATCH_ALL = "all"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_matches
    }

    override fun onCreateViewAfterViewStubInflated(inflatedView: View, bundle: Bundle?) {
        super.onCreateViewAfterViewStubInflated(inflatedView, bundle)
        // The page model is fetched from the activity, so every fragment on the same activity
        // observes one currentPage; with no activity attached this throws instead.
        activity?.let {
            ViewModelProviders.of(it).get(PageViewModel::class.java).currentPage.observe(viewLifecycleOwner, Observer {
                hideKeyboard()
            })
        } ?: throw NullPointerException()
        adapter.itemClickListener = { context: Context, bindableViewHolder: BindableViewHolder<*>, pos: Int ->
            val item = adapter.getItem(pos)
            if (item is Match) {
                // Rows bound with either upcoming layout ignore taps; only other match rows
                // navigate.
                if (bindableViewHolder.bindings !is ItemMatchUpcomingBinding && bindableViewHolder.bindings !is ItemMatchUpcomingDoubleBinding) {
                    // Finished matches are tracked under the results chapter; every other status
                    // falls to the live chapter.
                    val ch3 = if (item.status == MatchStatusEnum.FINISHED.code) {
                        XitiTracker.CHAPTER_RESULTS
                    } else {
                        XitiTracker.CHAPTER_LIVE
                    }
                    context.startActivity(NavigationUtils.getMatchDetailsIntent(context, item.matchId, R.id.id_menu_matches, arrayListOf(XitiTracker.CHAPTER_MATCHES, ch3, XitiTracker.CHAPTER_DETAILS)))
                }
            }
        }
    }

    protected fun updateAdapterData(list: List<Any>, adapter: BaseMatchesAdapter) {
        // Any single Match element anywhere in the list is enough to show the whole list as given.
        var isMatchData = false
        list.forEach {
            if (it is Match) {
                isMatchData = true
            }
        }

        val showList = when (isMatchData) {
            true -> list
            // With no Match element, including an empty input, the adapter gets an empty list.
            false -> ArrayList<Match>()
        }
        adapter.setMatches(showList)
    }

    override fun hasData(): Boolean {
        // The elvis binds before the comparison, so a missing recycler or adapter counts as 0
        // items; one item alone is not data.
        if (recyclerView?.adapter?.itemCount ?: 0 > 1) {
            return true
        }
        // Any active filter also counts as data.
        if (!TextUtils.isEmpty(filterMatchType) || !TextUtils.isEmpty(filterName) || filterDate != -1L) {
            return true
        }
        return false
    }

    private fun hideKeyboard() {
        if (activity != null) {
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            // Clearing focus on the search layout keeps it from keeping focus once the keyboard is
            // dismissed.
            val searchLayout = view!!.findViewById<FrameLayout>(R.id.search_layout)
            searchLayout?.clearFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    override fun onPause() {
        // The keyboard is hidden before super.onPause runs.
        hideKeyboard()
        super.onPause()
    }

}
