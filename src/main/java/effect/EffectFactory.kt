package effect

import mvi.Cmd

/**
 * Builds the effects that reducers hand on with their new state.
 */
object EffectFactory {
    fun create(tag: EffectTag, block: suspend () -> Any?): Cmd = Effect(tag, block)
}
