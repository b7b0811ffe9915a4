/*
 * Supplies pages of the media feed to the shared pagination flow. Each page of 18 entries for this
 * media type and the current video filter is fetched, retried once on error and turned into rows.
 * Page 1 becomes a header from the first entry, then the web row, then the remaining entries.
 * Later pages hold only plain rows, and an empty response yields an empty list.
 */
package com.galvimex.dradato.ui.main.news.media

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.ui.base.pagination.BasePaginationPresenter
import com.galvimex.dradato.ui.base.pagination.BasePaginationView
import com.galvimex.dradato.ui.views.news.VideoFilterView
import io.reactivex.Observable

class MediaPresenter(val view: BasePaginationView<MediaAdapterItem>, private val mediaType: String) : BasePaginationPresenter<MediaAdapterItem>(view) {

  /**
   * Read on each fetch, so changing it affects the next page requested.
   */
  var videoType = VideoFilterView.VideoType.ALL

  override fun getObservable(page: Int): Observable<List<MediaAdapterItem>> =
      RgApi.atosPrismicContentApiManager.getOutStadiaNews(mediaType, page.toString(), pageLimit.toString(), videoType.value)
          .retry(1)
          .map {
            when {
              it.isEmpty() -> ArrayList<MediaAdapterItem>()
              else -> ArrayList<MediaAdapterItem>().apply {
                if (page == startPage) {// add header for first page
                  add(HeaderItem(it.first(), mediaType))
                  add(RolexItem())
                  // Index 0 already became the header, so it is skipped here.
                  addAll(it.filterIndexed { index, _ -> index > 0 }.map { news -> MediaItem(news) })
                } else {
                  addAll(it.map { news -> MediaItem(news) })
                }
              }
            }
          }
          .toObservable()

  override fun addLoadingItem(isLoading: Boolean) {
    view.addItem(LoadingItem(isLoading))
  }

  override fun isLoadingItem(item: MediaAdapterItem): Boolean = item is LoadingItem

  override fun getPageLimit(): Int = 18

  override fun getStartPage(): Int = 1
}
