/*
 * Hosts a RecyclerView inside a pull-to-refresh layout and keeps the refresh spinners in step with
 * the content states inherited from BaseContentFragment. onViewCreated binds both views, calls the
 * base class, then wires swipe refresh and the list's layout manager. Pulling on the list or on
 * the no-content view both go to onRefresh, which subclasses override to reload. Each switch to
 * content, no content or loader stops the spinners.
 */
package com.galvimex.dradato.ui.base

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galvimex.dradato.R

abstract class BaseRecyclerFragment : BaseContentFragment() {

    protected lateinit var recyclerView: RecyclerView

    protected var refreshLayout: SwipeRefreshLayout? = null

    /** The pull-to-refresh layout, as the older screens ask for it. */
    @JvmName("requireRefreshLayout")
    protected fun getRefreshLayout(): SwipeRefreshLayout? = refreshLayout

    override fun getEnableNoContentSwipeToRefresh(): Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_recycler_view

    protected open val isContentSwipeEnabled
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The views are looked up before super.onViewCreated, so the lateinit recyclerView is
        // already assigned if the base call reaches hasData.
        refreshLayout = view.findViewById(com.galvimex.androlandgarros.R.id.refreshLayout)
        recyclerView = view.findViewById(com.galvimex.androlandgarros.R.id.recycler)

        super.onViewCreated(view, savedInstanceState)

        setupSwipeRefresh()
        setupRecyclerView(recyclerView)
    }

    protected open fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    protected open fun setupSwipeRefresh() {
        refreshLayout?.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent)
        refreshLayout?.setOnRefreshListener { onRefresh() }
        // A subclass can return false from isContentSwipeEnabled to block pulling on the list,
        // while the no-content refresh set up next stays active.
        refreshLayout?.isEnabled = isContentSwipeEnabled
        setNoContentRefresh { onRefresh() }
    }

    override fun showContent() {
        super.showContent()
        hideRefreshLayout()
    }

    override fun showNoContent() {
        // When the adapter still holds items, the list is left showing and only the spinners are
        // stopped.
        if (!hasData()) {
            super.showNoContent()
        }
        hideRefreshLayout()
    }

    override fun showLoader() {
        super.showLoader()
        hideRefreshLayout()
    }

    private fun hideRefreshLayout() {
        refreshLayout?.isRefreshing = false
        hideNoContentRefreshLayout()
    }

    /**
     * Returns true only for a non-null adapter whose itemCount is not zero; for example, 0 items
     * gives false and 3 items gives true.
     */
    protected open fun hasData(): Boolean {
        // A null adapter counts as no data.
        return recyclerView.adapter?.let { it.itemCount != 0 } ?: false
    }

    open fun onRefresh() {
        // implement on child view...
    }
}
