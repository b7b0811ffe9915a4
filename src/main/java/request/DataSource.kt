package request

import d7.EventTracker
import news.NewsRequest

/** One remote read of the home screen's data; [fetch] runs it once each time a cached source goes to the network. */
class DataSource(private val fetch: suspend () -> Any?) {

    /** The read of [request] as a cached source takes it. */
    fun load(request: LoadRequest): EventTracker = EventTracker(fetch)

    /** The same, for the news read. */
    fun readNews(request: NewsRequest): EventTracker = EventTracker(fetch)
}
