package effect

import mvi.Cmd

/**
 * A command that cancels the running effect named tag.
 */
data class TagEffect(val tag: EffectTag) : Cmd
