/*
 * Immutable data class pairing a name with a boolean value.
 */
package app.gate

data class GateKeeper(
    val name: String,
    val value: Boolean
)
