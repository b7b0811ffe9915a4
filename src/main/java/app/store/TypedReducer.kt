package app.store

import app.dispatch.CurrentState
import app.reducer.Reducer
import mvi.Cmd
import mvi.StateTransition2

/**
 * A reducer that fills a [CurrentState] for each action: it sets the new state ([CurrentState.first]),
 * adds the commands to run ([CurrentState.second]) and the one-off events to send ([CurrentState.third]).
 */
abstract class TypedReducer<S : Any, E : Any>(kind: Int) : Reducer<S, E>(kind) {
    abstract fun CurrentState<S>.reduce(action: E)

    fun reduceInto(holder: CurrentState<S>, event: E) = holder.reduce(event)

    override fun reduce(state: S, event: E): StateTransition2<S, Any> {
        val holder = CurrentState(state, mutableListOf(), mutableListOf())
        reduceInto(holder, event)
        return StateTransition2(holder.first, holder.second.map { it as Cmd }, holder.third)
    }
}
