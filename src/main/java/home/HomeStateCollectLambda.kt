/*
 * Loads the home news list and feeds the results to the home reducer. A news request is wrapped by
 * createCachedSource together with an emptiness check on the current news scene. A loading step
 * runs before the source is collected, errors go to a logging handler, and each result goes to a
 * collector, all sharing one logger, reducer and action executor.
 */
package home

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch
import actions.ActionExecutor
import app.core.ViewUtils
import app.home2.ErrorLogSuspendLambda
import app.home2.LoadCoroutine
import app.home2.RemoteDataCollector
import news.NewsRequest
import app.profile.HomeReducer

class HomeStateCollectLambda(
    private val deps: HomeReducer,
    private val state: HomeState,
    private val source: ActionExecutor
) {
    suspend fun run() {
        // The emptiness check is passed to createCachedSource alongside the request.
        val shouldLoad = ViewUtils.isEmptyData(state.newsScene)
        val newsCall = deps.contentRepository.newsApi.readNews(NewsRequest(2, null))
        val logger = ViewUtils.getLogger()
        val cachedSource = ViewUtils.createCachedSource(newsCall, shouldLoad)
        // onStart runs before the upstream source is collected, so the loading step comes before
        // any request result.
        val loadingFlow = cachedSource.onStart { LoadCoroutine(logger, deps, source, 10).invokeSuspend() }
        // catch only sees exceptions from upstream, meaning the source and the onStart step, not
        // from the collector below.
        val flow = loadingFlow.catch(ErrorLogSuspendLambda(10, logger, deps, source))
        flow.collect(
            RemoteDataCollector(logger, deps, source, 8)
        )
    }
}
