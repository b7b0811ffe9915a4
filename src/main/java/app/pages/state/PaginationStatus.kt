package app.pages.state

/**
 * Where a paged list stands. The ordinals are what the in-stadium home and the player's news compare:
 * 0 is a list loaded with nothing in it (the player's news shows its empty cell), 5 is REFRESHING,
 * and 3 shows the items with a loader after them.
 */
enum class PaginationStatus {
    END,
    START_LOADING,
    ERROR,
    LOADING_NEXT_PAGE,
    READY,
    REFRESHING,
    LOADING_NEXT_PAGE_ERROR
}
