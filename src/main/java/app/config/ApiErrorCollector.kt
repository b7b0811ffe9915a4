/*
 * Handles an upstream flow failure: it logs the throwable, raises the shared updateError flag,
 * then sends a SceneError wrapping the throwable through the scene executor. Variant 0 wraps it as
 * SceneHandle and any other value wraps it as ProfileReduceAction.
 */
package app.config

import app.core.AppLogger
import app.home2.SceneError
import app.profile.ProfileReduceAction
import app.store.ActionExecutor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

// variant 0 reduces ReducerState, any other value reduces TicketAssignState
internal class ApiErrorCollector(
    private val logger: AppLogger,
    private val tag: Any,
    private val updateError: MutableStateFlow<Boolean>,
    private val scene: ActionExecutor,
    private val variant: Int
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        logger.error(tag, "api error =", throwable)
        // Emitted before the dispatch, so any reducer that reads updateError sees true.
        updateError.emit(true)
        when (variant) {
            0 -> scene.execute(SceneHandle(SceneError(throwable, 1)))
            else -> scene.execute(ProfileReduceAction(SceneError(throwable, 5)))
        }
    }
}
