package app.tickets4

import app.action.ActionEffect
import app.home2.ActionExecutor
import effect.EffectTag
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import mvi.Cmd
import mvi.StateTransition2

/**
 * A reducer that fills a [TypedHolder] for each input instead of building the transition itself:
 * the holder starts at the current state and collects the output events and the pending work.
 */
abstract class Reducer<S : Any, I : Any, O : Any> : app.reducer.Reducer<S, I>(0) {

    /** What one input leaves: the next [state], the output events ([commands]) and the work to start ([waitResults]). */
    class TypedHolder<S, O>(var state: S) {
        val commands = mutableListOf<O>()
        val waitResults = mutableListOf<Cmd>()

        /** Work that runs under [key]'s name, replacing work queued earlier under that name. */
        fun waitResult(key: Logger, data: (CoroutineScope, ActionExecutor) -> Any?): Cmd =
            ActionEffect(EffectTag(key.name), data)
    }

    /** The output events the screen gets for [state]. */
    abstract fun selectTickets(state: S): List<O>

    abstract fun TypedHolder<S, O>.reduce(input: I)

    override fun reduce(state: S, event: I): StateTransition2<S, Any> {
        val holder = TypedHolder<S, O>(state)
        holder.reduce(event)
        return StateTransition2(holder.state, holder.waitResults, holder.commands)
    }
}
