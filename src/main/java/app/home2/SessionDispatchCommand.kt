/*
 * Launches one loading coroutine for a HomeReducer on the caller's scope, with the work chosen by
 * a mode fixed at construction, and returns the Job so callers can cancel or join it.
 */
package app.home2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SessionDispatchCommand(
    private val session: HomeReducer,
    private val mode: Int
) : Function2<CoroutineScope, ActionExecutor, Job> {

    override fun invoke(scope: CoroutineScope, executor: ActionExecutor): Job {
        // Mode 0 loads configuration and mode 2 the information block, mode 1 runs the multi-body
        // lambda, and any other value, including negatives, loads practices.
        return when (mode) {
            0 -> scope.launch { SceneLoadCoroutine(session, executor).loadConfiguration() }
            1 -> scope.launch { androidx.lifecycle.MultiBodySuspendLambda(session, executor, null, 2).invoke(this) }
            2 -> scope.launch { SceneLoadCoroutine(session, executor).loadInformationBlock() }
            else -> scope.launch { SceneLoadCoroutine(session, executor).loadPractices() }
        }
    }
}
