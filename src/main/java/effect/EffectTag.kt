package effect

/**
 * Names a running effect, so that a later command can cancel it or a new one can replace it.
 */
data class EffectTag(val name: String)
