/*
 * Serializable photo record with nullable url, size and several text lines.
 */
package app.photos

import java.io.Serializable

data class ExternalPhoto(
    val url: String?,
    val width: Int?,
    val height: Int?,
    val text: List<String?>
) : Serializable
