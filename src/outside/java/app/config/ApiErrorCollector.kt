package app.config

import app.core.AppLogger
import app.profile.ProfileReduceAction
import app.profile.TicketAssignState
import app.home2.ActionExecutor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

// variant 0 reduces ReducerState, any other value reduces TicketAssignState
class ApiErrorCollector(
    private val logger: AppLogger,
    private val tag: Any,
    private val updateError: MutableStateFlow<Boolean>,
    private val scene: ActionExecutor,
    private val variant: Int
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * Logs the failure and sets updateError. It then stores the throwable as error in the state
     * chosen by variant. The cast throws if variant does not match the executor's state type.
     */
    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        logger.error(tag, "api error =", throwable)
        updateError.emit(true)
        when (variant) {
            0 -> scene.execute(ReduceAction { state -> (state as ReducerState).copy(error = throwable) })
            else -> scene.execute(ProfileReduceAction { state -> (state as TicketAssignState).copy(error = throwable) })
        }
    }
}
