package app.pages.state

/**
 * A page loaded: its items, and the number of the page that a later load-more fetches.
 */
data class PageSuccess<T>(val nextPage: Int, val data: List<T>) : LoadState
