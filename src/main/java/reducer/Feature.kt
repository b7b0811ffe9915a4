package reducer

import mvi.Cmd
import mvi.StateTransition2

/** What one input leaves in a [Feature]: the next [state], the [commands] to run and the [outputEvents] to send. */
class ReducerContext<S, O, I>(var state: S) {
    val commands = mutableListOf<Cmd>()
    val outputEvents = mutableListOf<O>()
}

/**
 * A screen's reducer written as a [ReducerContext] filler: each input updates the context's state
 * and adds commands and output events, which become the store's transition.
 */
abstract class Feature<S : Any, O : Any, I : Any> : app.reducer.Reducer<S, I>(0) {

    abstract fun ReducerContext<S, O, I>.reduce(input: I)

    override fun reduce(state: S, event: I): StateTransition2<S, Any> {
        val context = ReducerContext<S, O, I>(state)
        context.reduce(event)
        return StateTransition2(context.state, context.commands, context.outputEvents.map { it as Any })
    }
}
