package app.home2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SessionDispatchCommand(
    private val session: HomeReducer,
    private val mode: Int
) : Function2<CoroutineScope, ActionExecutor, Job> {

    override fun invoke(scope: CoroutineScope, executor: ActionExecutor): Job {
        // Mode is remapped, not passed through. 2 becomes 1, and every value besides 0, 1 and 2
        // becomes 2.
        return when (mode) {
            0 -> scope.launch(
                block = app.home2.SceneLoadCoroutine(0, session, executor)
            )
            // Only mode 1 runs MultiBodySuspendLambda, which is given 2.
            1 -> scope.launch(
                block = androidx.lifecycle.MultiBodySuspendLambda(session, executor, 2)
            )
            2 -> scope.launch(
                block = app.home2.SceneLoadCoroutine(1, session, executor)
            )
            else -> scope.launch(
                block = app.home2.SceneLoadCoroutine(2, session, executor)
            )
        }
    }
}
