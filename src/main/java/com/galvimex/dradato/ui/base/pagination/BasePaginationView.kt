/*
 * Declares what a paginated screen must provide to its presenter: switches for the loading,
 * content and no-data states, list editing by position, and the RecyclerView. Its default
 * addScrollListener asks the presenter for the next page as scrolling nears the end.
 */
package com.galvimex.dradato.ui.base.pagination

import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.models.mvp.BaseView
import com.galvimex.dradato.utils.ViewUtils

interface BasePaginationView<D> : BaseView<BasePaginationPresenter<D>?> {

    fun showProgressLoader()

    fun showContent()

    fun showPageNoData()

    fun fillData(page: Int, data: List<D>)

    fun addItem(item: D)

    fun removeItem(position: Int)

    fun getItems(): List<D>

    fun clearData()

    val recycler: RecyclerView?

    fun addScrollListener() {
        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItem: Int = ViewUtils.getFirstVisibleItem(recyclerView.layoutManager)
                // A missing adapter or layout manager counts as zero. For example, with first item
                // 30 and 5 visible, a total of 44 fires (45 > 44) but a total of 46 does not.
                val totalItemCount = recyclerView.adapter?.itemCount ?: 0
                val visibleItemCount = recyclerView.layoutManager?.childCount ?: 0
                // Fires when the last visible item is within 10 items of the end. Repeated scroll events are
                // filtered by the presenter's page check.
                if (firstVisibleItem + visibleItemCount + LOAD_MORE_THRESHOLD > totalItemCount) {
                    // The presenter is typed as nullable, so nothing is requested until one is
                    // set.
                    val presenter = this@BasePaginationView.presenter as? BasePaginationPresenter<D>
                    presenter?.onNext(false)
                }
            }
        })
    }

    companion object {
        const val LOAD_MORE_THRESHOLD = 10
    }
}
