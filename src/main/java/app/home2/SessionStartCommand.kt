/*
 * Launches a news load for a HomeReducer on the caller's scope, passes the construction-time mode
 * to NewsLoadCoroutine, and returns the resulting Job.
 */
package app.home2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SessionStartCommand(
    private val session: HomeReducer,
    private val mode: Int
) : Function2<CoroutineScope, ActionExecutor, Job> {

    override fun invoke(scope: CoroutineScope, executor: ActionExecutor): Job {
        return scope.launch { NewsLoadCoroutine(mode, session, executor).loadNews() }
    }
}
