/*
 * One set of a match score, read from the JSON keys number, A, B and tie-break.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

data class GameSet(
        @SerializedName("number")
        val number: String?,
        @SerializedName("A")
        val teamA: String?,
        @SerializedName("B")
        val teamB: String?,
        @SerializedName("tie-break")
        val tieBreak: TieBreak?
) {
        /**
         * Labels instances as Set rather than GameSet in logs and debug output.
         */
        override fun toString(): String =
                "Set(number=$number, teamA=$teamA, teamB=$teamB, tieBreak=$tieBreak)"
}
