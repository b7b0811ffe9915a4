/*
 * Holds one store's state flow, output-event flow, effect runner and unbounded action channel,
 * which ActionHandler.runStore drains. dispatch needs started to be true and queues actions
 * without suspending, and checkScope fails once the scope's Job has been cancelled.
 */
package app.store

import app.reducer.Reducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive

class Store<State: Any, Event: Any> (
    internal val initialState: State,
    internal val scope: CoroutineScope,
    internal val reducer: Reducer<State, Event>
) {
    internal var started: Boolean = false
    internal val effectRunner = EffectRunner()
    /**
     * Carries the reducer's output events, not states; it has no replay or buffer, so values
     * emitted while nobody collects are lost.
     */
    internal val stateFlow = MutableSharedFlow<State>()
    internal val stateLazy = lazy(FlowProvider(this as Store<Any, Any>, FlowProvider.Kind.STATE))
    // eventFlow holds the current state: the reducer reads it back with first(), so it replays one.
    internal val eventFlow = MutableSharedFlow<State>(replay = 1)
    internal val eventLazy = lazy(FlowProvider(this as Store<Any, Any>, FlowProvider.Kind.EVENT))
    internal val eventChannel = Channel<Action<Event>>(Channel.UNLIMITED)

    internal fun dispatch(action: Action<Event>) {
        if (!started) throw IllegalStateException(
            "Runtime is not started. Have you invoked .start() function?"
        )
        if (this.scope.isActive) {
            // The unlimited channel accepts every send while it is open, and actions sent after
            // the scope becomes inactive are dropped without an error.
            eventChannel.trySend(action)
        }
    }

    internal fun checkScope() {
        // A scope with no Job always passes this check.
        if (scope.coroutineContext[Job]?.isCancelled == true) {
            throw IllegalStateException("Scope was cancelled.")
        }
    }
}
