/*
 * Fetches one page of latest articles from the reducer's repository and dispatches exactly one
 * action: PageSuccess on success, or PageError on a caught exception.
 */
package app.home2

import app.core.logger
import app.core.rethrowCancellation
import app.pages.state.PageError
import app.pages.state.PageSuccess
import kotlinx.coroutines.rx2.await

internal class NewsLoadCoroutine(private val pageNumber: Int, private val homeReducer: HomeReducer, private val actionExecutor: ActionExecutor) {

    suspend fun loadNews(){
        val action = try {
            logger.debug(homeReducer, "loadNews started")
            // On success the stored page number is pageNumber+1, so loading page 0 records 1.
            val result = PageSuccess(pageNumber+1, homeReducer.repository.getLatestArticles(pageNumber.toString(),"6").await())
            logger.debug(homeReducer, "loadNews result = $result")
            result
        } catch (e: Exception) {
            e.rethrowCancellation()
            logger.error(homeReducer, "loadNews error =", e)
            PageError(e)
        }
        actionExecutor.execute(action)
    }
}
