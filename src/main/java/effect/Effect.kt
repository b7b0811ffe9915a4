package effect

import mvi.Cmd

/**
 * A command that runs block under tag after the new state; the store hands on what block returns.
 */
class Effect(val tag: EffectTag, val block: suspend () -> Any?) : Cmd {
    override fun toString(): String = "Effect(tag=$tag)"
}
