/*
 * Holds a buyer's id, title and names, all nullable; Order refers to it.
 */
package app.ticket

data class Buyer(
        val id: String?,
        val title: String?,
        val firstName: String?,
        val lastName: String?,
)
