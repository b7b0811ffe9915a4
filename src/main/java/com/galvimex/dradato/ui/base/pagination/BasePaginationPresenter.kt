/*
 * Drives page-by-page loading into a BasePaginationView. subscribe loads the start page, and the
 * view's scroll listener calls onNext for later pages. Each result either replaces the list (start
 * page) or is appended once the loading placeholders are removed. Page numbers come from how many
 * real items are shown, and currentPage stops the same page from being requested twice. Each new
 * load disposes the previous request, so only one runs at a time.
 */
package com.galvimex.dradato.ui.base.pagination

import com.galvimex.dradato.models.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

abstract class BasePaginationPresenter<D>(private val view: BasePaginationView<D>) : BasePresenter {

    protected abstract val startPage: Int
    protected abstract val pageLimit: Int

    protected var disposable: Disposable? = null
    private var isPaused = false
    private var isSubscribed = false
    private var currentPage = -1

    abstract fun getObservable(page: Int): Observable<List<D>>

    abstract fun isLoadingItem(item: D?): Boolean

    abstract fun addLoadingItem(isLoading: Boolean)

    init {
        // Registers itself on the view at construction, which is how the view's scroll listener
        // reaches onNext.
        view.presenter = this
    }

    protected open fun getRequestPageNum(reloadAll: Boolean): Int {
        return if (reloadAll) {
            startPage
        } else {
            val items = view.getItems()
            // Counts real items only and uses integer division. For example, with startPage 1,
            // pageLimit 20, 40 items and 1 loading item, the result is 40/20+1 = 3.
            items.count { element -> !isLoadingItem(element) } / pageLimit + startPage
        }
    }

    fun onNext(reloadAll: Boolean) {
        if (!isPaused) {
            val nextPageNum = getRequestPageNum(reloadAll)
            // && binds before ||. A page already requested is skipped, which filters repeated
            // scroll events, but a reload of the start page always goes through.
            if (nextPageNum != currentPage || nextPageNum == startPage && reloadAll)
                loadNext(nextPageNum)
        }
    }

    open fun onRetryClick() {
        // Calls loadNext directly, bypassing both the pause flag and the currentPage check, so a
        // failed page can be requested again.
        loadNext(getRequestPageNum(false))
    }

    private fun loadNext(pageNum: Int) {
        setRecyclerLoading(pageNum, true)
        // Set before the result arrives, so after a failure onNext will not retry that page on its
        // own.
        currentPage = pageNum
        disposable?.dispose()
        disposable = getObservable(pageNum).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data -> onDataLoaded(pageNum, data) }
                ) { error ->
            error.printStackTrace()
            onLoadError(pageNum)
        }
    }

    protected open fun onDataLoaded(pageNum: Int, data: List<D>) {
        // The start page clears the whole list, because setRecyclerLoading never adds a
        // placeholder for it.
        if (pageNum == startPage) view.clearData() else removeLoadingItems()
        view.fillData(pageNum, data)
        view.showContent()
    }

    protected open fun onLoadError(pageNum: Int) {
        view.showPageNoData()
        setRecyclerLoading(pageNum, false)
    }

    private fun setRecyclerLoading(pageNum: Int, loading: Boolean) {
        // The start page relies on the full-screen progress loader instead of an in-list loading
        // item.
        if (pageNum != startPage) {
            removeLoadingItems()
            addLoadingItem(loading)
        }
    }

    private fun removeLoadingItems() {
        var i = 0
        view.getItems().forEach {
            if (isLoadingItem(it)) view.removeItem(i)
            i++
        }
    }

    override fun subscribe() {
        isSubscribed = true
        isPaused = false
        view.showProgressLoader()
        view.addScrollListener()
        loadNext(startPage)
    }

    override fun unsubscribe() {
        isPaused = true
        disposable?.dispose()
        // The no-data state is shown only if subscribe had run since the last unsubscribe.
        if (isSubscribed) view.showPageNoData()
        isSubscribed = false
    }

    fun stop() {
        isPaused = true
        disposable?.dispose()
        // Unlike unsubscribe, this leaves isSubscribed set, so start() resumes paging without a
        // new subscribe.
        if (isSubscribed) view.showPageNoData()
    }

    fun start() {
        isPaused = false
    }
}
