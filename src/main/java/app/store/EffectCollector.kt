/*
 * Sends effect results back into the store as actions, tagging each one with the effect-runner
 * entry that matches the calling coroutine's Job.
 */
package app.store

import app.command.ActionExecutor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job

internal class EffectCollector(
    private val store: Store<Any, Any>
) : ActionExecutor {
    override suspend fun execute(action: Any?) {
        val value = action ?: return
        val cmdTag = coroutineContext[Job]
        val wrapper = store.effectRunner.findFirstMatch(cmdTag)
        // From an active job it dispatches even with no match; from a missing or finished job it
        // dispatches only when a match exists, and null actions were already dropped above.
        if (cmdTag != null && cmdTag.isActive) {
            store.dispatch(Action(value, wrapper))
        } else if (wrapper != null) {
            store.dispatch(Action(value, wrapper))
        }
    }
}
