package app.pages.state

/**
 * What a paged list is told: load the first page, a page loaded, a page failed, load more.
 */
interface PaginationInput
