/*
 * Packages one paged news load as a function that, given a coroutine scope and an action executor,
 * launches a coroutine which runs a NewsLoadCoroutine built from the same reducer, page, request
 * and kind.
 */
package app.news

import app.action.ActionExecutor
import app.news2.MediaListState
import app.reducer.Reducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewsLoadCommand(val reducer: Reducer<*, *>, val page: Int, val request: Any, val kind: Int)
    : (CoroutineScope, ActionExecutor) -> Job
{
    override fun invoke(scope: CoroutineScope, dispatcher: ActionExecutor) =
        scope.launch {
            // Kind 0 needs a PlayerDetailsNewsState request and any other kind needs a
            // MediaListState; a request of the other type fails its cast inside the launched
            // coroutine.
            when(kind)
            {
                0 ->
                {
                    NewsLoadCoroutine(
                        dispatcher,
                        reducer as NewsReducer,
                        page,
                        request as PlayerDetailsNewsState,
                        kind)
                }
                else ->
                {
                    NewsLoadCoroutine(
                        dispatcher,
                        reducer as NewsReducer,
                        page,
                        request as MediaListState,
                        kind)
                }
            }.run()
        }
}
