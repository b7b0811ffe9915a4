package app.pages.state

/**
 * Where a paged list stands. The ordinals are what the in-stadium home compares: 5 is REFRESHING,
 * and 6 shows the items with a loader after them.
 */
enum class PaginationStatus {
    READY,
    START_LOADING,
    ERROR,
    LOADING_NEXT_PAGE,
    END,
    REFRESHING,
    LOADING_NEXT_PAGE_ERROR
}
