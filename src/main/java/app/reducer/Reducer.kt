package app.reducer

import mvi.Cmd
import mvi.StateTransition2

/**
 * The reducer a [app.store.Store] runs: for each event it gets the current state and returns the
 * next state, the commands to start and the one-off output events to send. [kind] is the flag the
 * subclasses pass up: 1 for reducers that return a transition, 0 for the holder-filling ones
 * (`app.store.TypedReducer`, `app.tickets4.Reducer`).
 */
abstract class Reducer<S : Any, E : Any>(val kind: Int) {
    /** The inputs a screen's store starts with, read from its initial state. */
    open fun initialInputs(state: S): List<E> = emptyList()

    abstract fun reduce(state: S, event: E): StateTransition2<S, Any>

    /** The next [state], with the [commands] to start and the output events ([outputEventList]) to send. */
    fun <O> transition(
        state: S,
        commands: List<Cmd> = emptyList(),
        outputEventList: List<O> = emptyList(),
    ): StateTransition2<S, O> = StateTransition2(state, commands, outputEventList)

    /** The reducers' other name for [transition]. */
    fun <O> transitionTo(
        state: S,
        commands: List<Cmd> = emptyList(),
        outputEventList: List<O> = emptyList(),
    ): StateTransition2<S, O> = transition(state, commands, outputEventList)
}
