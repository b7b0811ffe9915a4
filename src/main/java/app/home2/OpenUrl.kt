/*
 * Holds one url string as a BlockValue, with data-class equality and copy.
 */
package app.home2

data class OpenUrl(
    val url: String,
) : BlockValue
