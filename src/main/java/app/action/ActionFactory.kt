package app.action

import app.home2.ActionExecutor
import effect.EffectTag
import kotlinx.coroutines.CoroutineScope
import mvi.Cmd

/** The name a reducer's command runs under; a later command of that name replaces it. */
typealias ActionName = EffectTag

/** Cancels the running command of the given name. */
typealias ActionWrapper = effect.TagEffect

/**
 * A command that runs [action] on the store's scope under [tag]; the action launches its own work
 * there and hands each result to the executor it gets.
 */
class ActionEffect(val tag: EffectTag, val action: (CoroutineScope, ActionExecutor) -> Any?) : Cmd {
    override fun toString(): String = "ActionEffect(tag=$tag)"
}

object ActionFactory {
    fun create(name: ActionName, action: (CoroutineScope, ActionExecutor) -> Any?): Cmd =
        ActionEffect(name, action)
}
