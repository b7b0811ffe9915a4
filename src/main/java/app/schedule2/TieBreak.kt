/*
 * The tie-break score of a set for sides A and B, flagged when it is a match tie-break.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

data class TieBreak(
        @SerializedName("isMatchTieBreak")
        val isMatchTieBreak: Boolean,
        @SerializedName(value = "A")
        val teamA: String?,
        @SerializedName(value = "B")
        val teamB: String?
)
