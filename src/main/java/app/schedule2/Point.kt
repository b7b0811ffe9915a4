/*
 * The current point score of each side, read from JSON keys A and B.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

data class Point(
        @SerializedName(value = "A")
        val pointA: String?,
        @SerializedName(value = "B")
        val pointB: String?
)
