/*
 * Base for news pager pages that report how far the list's first item has scrolled to the parent
 * fragment. onAttach takes the parent as listener and onDetach clears it. The scroll listener
 * added in setupRecyclerView feeds onRecyclerScrolled, and setupSwipeRefresh places the refresh
 * spinners below the parent's app bar.
 */
package com.galvimex.dradato.ui.main.news

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.base.BaseRecyclerPagerFragment
import com.galvimex.dradato.utils.ViewUtils

abstract class BaseNewsFragment : BaseRecyclerPagerFragment() {

    private var containerLayoutId = R.layout.fragment_pager_news_content

    protected var onHeaderScrollChangeListener: OnHeaderScrollChangedListener? = null
    protected var isHeaderCollapsed = false

    override fun getContainerLayoutId() = containerLayoutId

    fun setContainerLayoutId(@LayoutRes layoutId: Int) {
        containerLayoutId = layoutId
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a hard cast, so attaching under a parent that doesn't implement
        // OnHeaderScrollChangedListener, or with no parent, throws.
        onHeaderScrollChangeListener = parentFragment as OnHeaderScrollChangedListener
    }

    override fun onDetach() {
        super.onDetach()
        onHeaderScrollChangeListener = null
    }

    override fun setupSwipeRefresh() {
        super.setupSwipeRefresh()
        // Runs once refreshLayout is measured, then moves both spinners from the app bar height to
        // that plus m4. For example, a 150 px bar and a 48 px m4 give 150 to 198.
        ViewUtils.runAfterViewMeasured(refreshLayout!!) { view ->
            val progressStartOffset = appBarHeight
            val progressEndOffset = view.resources.getDimensionPixelSize(R.dimen.m4) + progressStartOffset
            (view as SwipeRefreshLayout).setProgressViewOffset(true, progressStartOffset, progressEndOffset)
            emptyRefreshLayout?.setProgressViewOffset(true, progressStartOffset, progressEndOffset)
        }
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onRecyclerScrolled(recyclerView, dx, dy)
            }
        })
    }

    open fun onRecyclerScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (ViewUtils.getFirstVisibleItem(recyclerView.layoutManager) == 0
                && recyclerView.childCount > 0) {
            val firstView = recyclerView.getChildAt(0)
            // For example, top -60 with height 120 gives -0.5.
            val percent = firstView.top.toFloat() / firstView.measuredHeight
            onHeaderScroll(percent)
            isHeaderCollapsed = false
        } else if (!isHeaderCollapsed) {
            onHeaderScroll(1f)
            isHeaderCollapsed = true
        }
    }

    private fun onHeaderScroll(percent: Float) {
        // Only the page visible to the user reports, so hidden pager pages don't move the shared
        // header.
        if (userVisibleHint) {
            onHeaderScrollChangeListener?.onHeaderScroll(percent)
        }
    }

    protected val appBarHeight: Int
        get() = (parentFragment as? NewsContainerFragment)?.appBarHeight ?: 0

    interface OnHeaderScrollChangedListener {
        fun onHeaderScroll(percent: Float)
    }
}
