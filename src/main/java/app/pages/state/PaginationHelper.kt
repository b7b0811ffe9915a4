package app.pages.state

import mvi.Cmd

/**
 * Pages one list. Each input gives the list's next [PaginationInfo] and, when a page is to be
 * fetched, the command that [paginate]'s mapper builds for that page number. The helper keeps the
 * number of the next page, so each list has its own helper.
 */
class PaginationHelper {

    private var nextPage = FIRST_PAGE

    /**
     * InitialPage and PageLoading (a refresh) load the first page again; PageContent (load more)
     * loads the next page only from READY, or after a failed next page. A PageSuccess replaces the
     * items after a first load or a refresh and adds them otherwise; a list left empty is END, one with
     * items READY (an empty next page adds nothing; the player's news shows END as its empty cell). A
     * PageError shows an error alone while nothing is loaded, else after the items.
     */
    fun <T> paginate(
        state: PaginationInfo<T>,
        input: PaginationInput,
        mapper: (Int) -> Cmd,
    ): PaginationResult<PaginationInfo<T>, Cmd> = when (input) {
        is InitialPage -> load(state.copy(items = emptyList(), status = PaginationStatus.START_LOADING, error = null), FIRST_PAGE, mapper)
        is PageLoading -> {
            val status = if (state.items.isEmpty()) PaginationStatus.START_LOADING else PaginationStatus.REFRESHING
            load(state.copy(status = status, error = null), FIRST_PAGE, mapper)
        }
        is PageContent -> when (state.status) {
            PaginationStatus.READY, PaginationStatus.LOADING_NEXT_PAGE_ERROR ->
                load(state.copy(status = PaginationStatus.LOADING_NEXT_PAGE, error = null), nextPage, mapper)
            else -> PaginationResult(state, emptyList())
        }
        is PageSuccess<*> -> {
            nextPage = input.nextPage
            @Suppress("UNCHECKED_CAST")
            val page = input.data as List<T>
            val replacing = state.status == PaginationStatus.START_LOADING || state.status == PaginationStatus.REFRESHING
            val items = if (replacing) page else state.items + page
            PaginationResult(
                PaginationInfo(
                    items = items,
                    status = if (items.isEmpty()) PaginationStatus.END else PaginationStatus.READY,
                ),
                emptyList(),
            )
        }
        is PageError -> {
            val status = if (state.items.isEmpty()) PaginationStatus.ERROR else PaginationStatus.LOADING_NEXT_PAGE_ERROR
            PaginationResult(state.copy(status = status, error = input.error), emptyList())
        }
        else -> PaginationResult(state, emptyList())
    }

    private fun <T> load(state: PaginationInfo<T>, page: Int, loader: (Int) -> Cmd) =
        PaginationResult(state, listOf(loader(page)))

    private companion object {
        const val FIRST_PAGE = 1
    }
}
