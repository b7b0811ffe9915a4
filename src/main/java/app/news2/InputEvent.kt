package app.news2

import app.pages.state.PageContent
import app.pages.state.PageLoading

/**
 * The news list's inputs that its cells send to the news reducer: the first load and its retry
 * load the first page again, the end of the list and a failed page's retry load the next page,
 * and the header's arrow asks for a refresh.
 */
object InputEvent {
    val RetryAction: SceneEvent = PaginationWrapper(PageLoading.INSTANCE)
    val OnPaginationChanged: SceneEvent = PaginationWrapper(PageContent.INSTANCE)
    val OnRetryPagination: SceneEvent = PaginationWrapper(PageContent.INSTANCE)
    val FilterSelected: SceneEvent = MediaRefresh
}
