/*
 * Serializable photo record with nullable url, width, height and one text.
 */
package app.photos

import java.io.Serializable

data class Photo(
    val url: String?,
    val width: Int?,
    val height: Int?,
    val text: CharSequence?
) : Serializable
