package home

import app.home2.ActionExecutor
import app.core.ViewUtils
import flows.ErrorHandlingFlow
import app.home2.ErrorLogSuspendLambda
import app.home2.LoadCoroutine
import app.home2.RemoteDataCollector
import news.NewsRequest
import app.profile.ProfileReducer

class HomeStateCollectLambda(
    private val deps: ProfileReducer,
    private val state: HomeState,
    private val source: ActionExecutor
) {
    /**
     * Requests news, passing a load flag taken from whether the news scene currently holds empty
     * data.
     */
    suspend fun run() {
        val shouldLoad = ViewUtils.isEmptyData(state.newsScene)
        val newsCall = deps.repository.newsApi.readNews(NewsRequest(2, null))
        val logger = ViewUtils.getLogger()
        val cachedSource = ViewUtils.createCachedSource(newsCall, shouldLoad)
        val loadingFlow = uk.r_2(cachedSource, LoadCoroutine(logger, deps, null, source, 10))
        val flow = ErrorHandlingFlow(ErrorLogSuspendLambda(logger, deps, null, source, 10), loadingFlow)
        flow.collect(
            RemoteDataCollector(logger, deps, source, 8)
        )
    }
}
