package gh

import app.action.ActionEffect
import effect.EffectTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mvi.Cmd

/** Builds the commands that the reducers hand on with their new state. */
object Command {
    /**
     * Work that runs under [key], replacing work queued earlier under it: the flow that [block]
     * gives is collected, and each value it emits goes to the store as an action.
     */
    fun action(key: EffectTag, block: suspend () -> Flow<*>): Cmd =
        ActionEffect(key) { scope, executor -> scope.launch { block().collect { executor.execute(it) } } }
}
