package app.pages.state

/**
 * The first input a paged list gets: load its first page.
 */
object InitialPage : PaginationInput
