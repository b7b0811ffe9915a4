/*
 * Fetches pages of in-stadia news for a paginated list, turning each News into a MediaItem, and
 * gives the view LoadingItem rows to mark loading.
 */
package com.galvimex.dradato.ui.instadia.news

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.ui.base.pagination.BasePaginationPresenter
import com.galvimex.dradato.ui.base.pagination.BasePaginationView
import com.galvimex.dradato.ui.main.news.media.LoadingItem
import com.galvimex.dradato.ui.main.news.media.MediaAdapterItem
import com.galvimex.dradato.ui.main.news.media.MediaItem
import io.reactivex.Observable

class InStadiaNewsPresenter(val view: BasePaginationView<MediaAdapterItem>) : BasePaginationPresenter<MediaAdapterItem>(view) {

    /**
     * Page numbering begins at 1.
     */
    override val startPage = 1

    /**
     * Six items per page; both values reach the API as strings.
     */
    override val pageLimit: Int = 6

    override fun getObservable(page: Int): Observable<List<MediaAdapterItem>> {
        return RgApi.atosPrismicContentApiManager
                .getInStadiaNews(page.toString(), pageLimit.toString())
                .map<List<MediaAdapterItem>> { news ->
                    val items = ArrayList<MediaAdapterItem>()
                    // One MediaItem per News, keeping the API's order.
                    news.mapTo(items) { MediaItem(it) }
                    return@map items
                }
                .toObservable()
    }

    override fun addLoadingItem(isLoading: Boolean) {
        // Passes the flag to the view inside a LoadingItem row.
        view.addItem(LoadingItem(isLoading))
    }

    override fun isLoadingItem(item: MediaAdapterItem?) = item is LoadingItem
}
