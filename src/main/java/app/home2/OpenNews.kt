/*
 * Holds one uid string as a BlockValue, with data-class equality and copy.
 */
package app.home2

data class OpenNews(
    val uid: String,
) : BlockValue
