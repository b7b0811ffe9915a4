package app.agenda

import analytics.LocaleUtils
import app.announce.AnnounceApi
import app.announce.ContentRepository
import app.model4.PagedResponse
import app.model4.StoryItem
import io.reactivex.Observable
import java.net.URLEncoder

/**
 * The agenda's events from the content search, a page at a time: the documents of type "event", in
 * the app's language, in order of start time, [PAGE_SIZE] a page.
 */
class AgendaRequest(private val repository: ContentRepository) {

    /** The events of [page] (counted from "1"). */
    fun load(page: String): Observable<PagedResponse<StoryItem>> {
        val api = (repository.lazyApi.h as Lazy<*>).value as AnnounceApi
        val query = URLEncoder.encode("[[at(document.type, \"event\")]]", "UTF-8").replace("+", "%20")
        val orderings = URLEncoder.encode("[my.event.start_time]", "UTF-8")
        return api.fetchStoryItems(LocaleUtils.getLocaleTag(), query, orderings, page, PAGE_SIZE.toString()).toObservable()
    }

    companion object {
        const val PAGE_SIZE = 100
    }
}
