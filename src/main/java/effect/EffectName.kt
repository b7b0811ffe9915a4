package effect

/** The name an effect of a reducer runs under, e.g. "loadConfig". */
data class EffectName(val name: String)
