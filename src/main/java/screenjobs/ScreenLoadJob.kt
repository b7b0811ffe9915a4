package screenjobs

import app.action.ActionExecutor
import app.news.NewsReducer
import app.news2.SceneCollectorContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * The media list's loadConfig command ([model] being the news reducer of the media list): the remote
 * config goes into its config scene, as SceneCollectorContinuation's first body collects it. The
 * middle slot is the compiled lambda's continuation, passed as null.
 */
class ScreenLoadJob(val model: NewsReducer, val dispatcher: ActionExecutor, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SceneCollectorContinuation(0, model, dispatcher).run(scope)
    }
}
