/*
 * A team entry read from JSON: up to two players, seed, end reason text, winner flag, teams under
 * winnerOf and entry status. findEndByEntry maps endBy to an EndReason, and shortNames builds a
 * display label.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

data class Team(

        @SerializedName(value = "player1")
        val player1: Player? = null,
        @SerializedName(value = "player2")
        val player2: Player? = null,
        @SerializedName(value = "seed")
        val seed: Int =0,
        @SerializedName(value = "endBy")
        val endBy: String? ="",
        @SerializedName(value = "winner")
        val winner: Boolean?=null,
        @SerializedName(value = "winnerOf")
        val winnerOf: WinnerOf? = null,
        @SerializedName(value = "entryStatus")
        val entryStatus: String? = null
){
        /**
         * Compares endBy with each EndReason label, ignoring case; a null or unmatched endBy gives
         * null.
         */
        fun findEndByEntry(): se.EndReason? =
                se.EndReason.entries.firstOrNull { it.label.equals(endBy, ignoreCase = true) }

        // Short names of both players joined by " / ", or the first player's alone
        fun shortNames(): String {
                // A second player marks a pair; for example, with player1 missing and player2's
                // short name X, the result is " / X".
                if (player2 != null) {
                        val first = player1?.shortName ?: ""
                        return "$first / ${player2.shortName ?: ""}"
                }
                return player1?.shortName ?: ""
        }
}
