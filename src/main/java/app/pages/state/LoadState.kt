package app.pages.state

/**
 * What a page shows: its content, an error or a loader.
 */
interface LoadState : PaginationInput
