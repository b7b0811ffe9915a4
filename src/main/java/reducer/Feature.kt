package reducer

import mvi.Cmd
import mvi.StateTransition2

/** What one input leaves in a [Feature]: the next [state], the [commands] to run and the [outputEvents] to send. */
class ReducerContext<S, O, I>(var state: S) {
    val commands = mutableListOf<Cmd>()
    val outputEvents = mutableListOf<O>()

    /** [commands] and [outputEvents] under the names some features use. */
    val cmds get() = commands
    val events get() = outputEvents
}

/**
 * A screen's reducer written either as a [ReducerContext] filler (each input updates the context's
 * state and adds commands and output events) or as [reduceInternal], which returns a [Next]; either
 * becomes the store's transition.
 */
abstract class Feature<S : Any, O : Any, I : Any> : app.reducer.Reducer<S, I>(0) {

    open fun ReducerContext<S, O, I>.reduce(input: I) {
        val next = reduceInternal(state, input)
        state = next.state
        commands += next.cmds
        outputEvents += next.output
    }

    /** The [Next] of [state] for [input]; features that fill a [ReducerContext] leave the state as it is. */
    open fun reduceInternal(state: S, input: I): Next<S, O, I> = Next(state)

    protected fun next(state: S, cmds: List<Cmd> = emptyList(), output: List<O> = emptyList()) = Next<S, O, I>(state, cmds, output)

    override fun reduce(state: S, event: I): StateTransition2<S, Any> {
        val context = ReducerContext<S, O, I>(state)
        context.reduce(event)
        return StateTransition2(context.state, context.commands, context.outputEvents.map { it as Any })
    }
}
