/*
 * A match score: the list of sets plus the current point, both nullable.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

data class Score(
        @SerializedName("sets")
        val sets: List<GameSet>?,
        @SerializedName("point")
        val point: Point?
)
