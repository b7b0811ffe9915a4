package app.reducer

import mvi.StateTransition2

/**
 * The reducer a [app.store.Store] runs: for each event it gets the current state and returns the
 * next state, the commands to start and the one-off output events to send.
 */
interface Reducer<S : Any, E : Any> {
    fun reduce(state: S, event: E): StateTransition2<S, Any?>
}
