/*
 * Pager-page variant of the recycler base: the list and refresh layout live in the layout that
 * BaseViewPagerFragment inflates into its view stub, so setup runs in
 * onCreateViewAfterViewStubInflated rather than in onViewCreated. Both the list's refresh layout
 * and the inherited emptyRefreshLayout get the accent colors and send pulls to onRefresh.
 * showContent and showNoContent choose the visible state from hasData and stop both spinners,
 * while showLoader leaves them running.
 */
package com.galvimex.dradato.ui.base

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import utils.ThemeColors.getAttrColor
import com.galvimex.dradato.R

abstract class BaseRecyclerPagerFragment : BasePagerContentFragment() {

    protected lateinit var recyclerView: RecyclerView

    protected var refreshLayout: SwipeRefreshLayout? = null

    override fun getLayoutId(): Int = R.layout.fragment_pager_recycler

    /**
     * String resource shown by the content flipper when the list is empty; subclasses can override
     * it per screen.
     */
    protected open var noContentText: Int = R.string.common_content_no_data_general

    override fun onCreateViewAfterViewStubInflated(inflatedView: View, bundle: Bundle?) {
        recyclerView = inflatedView.findViewById(com.galvimex.androlandgarros.R.id.recycler)
        refreshLayout = inflatedView.findViewById(com.galvimex.androlandgarros.R.id.refreshLayout)

        setupSwipeRefresh()
        setupRecyclerView(recyclerView)
    }

    protected open fun setupSwipeRefresh() {
        // Both spinner colors use the colorAccent theme attribute passed to getAttrColor.
        refreshLayout?.setColorSchemeColors(getAttrColor(context!!, R.attr.colorAccent), getAttrColor(context!!, R.attr.colorAccent))
        emptyRefreshLayout?.setColorSchemeColors(getAttrColor(context!!, R.attr.colorAccent), getAttrColor(context!!, R.attr.colorAccent))
        refreshLayout?.setOnRefreshListener { onRefresh() }
        emptyRefreshLayout?.setOnRefreshListener { onRefresh() }
        // The empty-state refresh layout is always enabled, so pulling on the empty screen still
        // triggers onRefresh.
        emptyRefreshLayout?.isEnabled = true
    }

    override fun showContent() {
        // An empty list is redirected to the no-content state; for example, an adapter with 0
        // items shows noContentText instead of a blank list.
        if (hasData()) {
            contentFlipper?.showContent()
        } else {
            showNoContent()
        }
        hideRefreshLayout()
    }

    override fun showNoContent() {
        if (!hasData()) {
            contentFlipper?.showNoContent(noContentText)
        }
        hideRefreshLayout()
    }

    /**
     * Unlike the other two state changes, this one leaves any running refresh spinner untouched.
     */
    override fun showLoader() {
        contentFlipper?.showLoader()
    }

    protected fun hideRefreshLayout() {
        emptyRefreshLayout?.isRefreshing = false
        refreshLayout?.isRefreshing = false
    }

    protected open fun hasData(): Boolean {
        // A null adapter or an itemCount of 0 both give false.
        return recyclerView.adapter != null && (recyclerView.adapter?.itemCount ?: 0) > 0
    }

    protected open fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = getLayoutManager()
    }

    /**
     * Subclasses override this to supply a different layout manager; setupRecyclerView installs
     * whatever it returns.
     */
    protected open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    open fun onRefresh() {
        // implement on child view...
    }
}
