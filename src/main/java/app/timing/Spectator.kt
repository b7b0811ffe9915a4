/*
 * Holds a spectator's identity, contact email, birth value and identity-control flag.
 */
package app.timing

/**
 * Data class pour spectateurs
 */
data class Spectator
constructor(
    val id: String?,
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val idControl: Boolean,
    val birth: Long?
)
