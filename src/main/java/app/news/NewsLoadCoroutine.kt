/*
 * Loads one page of articles through the reducer's ContentRepository and hands the outcome to the
 * action executor as one PageSuccess or PageError. Kind 0 loads a player's news by tag, and any
 * other kind loads a media list by category. Both paths await a single response and log the start,
 * the result and any failure.
 */
package app.news

import app.action.ActionExecutor
import app.core.awaitSingle
import app.core.getLogger
import app.core.ViewUtils.rethrowCancellation
import app.news2.MediaListState
import app.pages.state.PageError
import app.pages.state.PageSuccess
import app.reducer.Reducer
import java.util.Locale

class NewsLoadCoroutine(val dispatcher: ActionExecutor, val reducer: Reducer<*, *>, val page: Int, val request: Any, val kind: Int)
{
    suspend fun run()
    {
        val logger = getLogger()
        dispatcher.execute(when(kind)
        {
            0 ->
            {
                val repo = reducer as NewsReducer
                val data = request as PlayerDetailsNewsState
                try
                {
                    logger.debug(repo,"loadPlayerNews started")
                    // The tag is the player short name upper-cased with the default locale, and
                    // the page number is sent as a string.
                    val response = repo.repository
                        .getArticlesByTag(
                            data.playerShortName.uppercase(Locale.getDefault()), page.toString())
                            .awaitSingle()

                    // nextPage is one past the requested page, so loading page 3 gives nextPage 4;
                    // the response is cast to a list without checking its element type.
                    val result = PageSuccess(
                        nextPage = page + 1,
                        data = response as List<*>
                    )
                    logger.debug(repo,"loadPlayerNews result = $result")
                    result
                }
                catch(error: Exception)
                {
                    // Errors go through rethrowCancellation first; any error that comes back from
                    // it is logged and sent on as a PageError in place of a success.
                    rethrowCancellation(error)
                    logger.error(repo,"loadPlayerNews error =", error)
                    PageError(error)
                }
            }
            else ->
            {
                val repo = reducer as NewsReducer
                val data = request as MediaListState
                try
                {
                    logger.debug(repo,"loadNews started")
                    // Unlike kind 0, the category filter and the integer page go to the repository
                    // unchanged.
                    val response = repo.repository
                        .getArticlesByCategory(
                            data.mediaListFilterType, page)
                            .awaitSingle()
                    val result = PageSuccess(
                        nextPage = page + 1,
                        data = response as List<*>
                    )
                    logger.debug(repo, "loadNews result = $result")
                    result
                }
                catch(error: Exception)
                {
                    rethrowCancellation(error)
                    logger.error(repo, "loadNews error =", error)
                    PageError(error)
                }
            }
        })
    }
}
