package app.pages.state

/**
 * A paged list's state: the items loaded so far, where the paging stands, and the error of the last
 * failed load.
 */
data class PaginationInfo<T>(
    val items: List<T> = emptyList(),
    val status: PaginationStatus = PaginationStatus.START_LOADING,
    val error: Throwable? = null
)
