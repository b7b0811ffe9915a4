/*
 * Receives config responses, logs each one, and sends a StateReducer through the scene executor to
 * merge the response data into the scene state.
 */
package app.config

import app.core.AppLogger
import app.profile.ProfileReduceAction
import app.store.ActionExecutor
import app.anr2.ResponseWrapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

// variant 0 reduces ReducerState, any other value reduces TicketAssignState
internal class ConfigFlowCollector(
    private val updateError: MutableStateFlow<Boolean>,
    private val logger: AppLogger,
    private val tag: Any,
    private val scene: ActionExecutor,
    private val variant: Int
) : FlowCollector<ResponseWrapper> {

    override suspend fun emit(value: ResponseWrapper) {
        // Only non-cached responses set the flag. StateReducer later passes its negation, so a
        // fresh response yields false there, while a cached one keeps the earlier value.
        if (!value.isCache) updateError.emit(true)
        logger.debug(tag, "LOAD_CONFIG collect = $value")
        when (variant) {
            0 -> scene.execute(SceneHandle(StateReducer(value, updateError, 0)))
            else -> scene.execute(ProfileReduceAction(StateReducer(value, updateError, 1)))
        }
    }
}
