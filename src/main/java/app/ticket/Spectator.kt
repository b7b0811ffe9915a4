/*
 * Holds one spectator's id, names, email, ID-check flag and birth value, all nullable.
 */
package app.ticket

data class Spectator(
        val id: String?,
        val title: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val idControl: Boolean?,
        val birth: Long?,
)
