/*
 * The two teams, A and B, referenced by Team.winnerOf; both default to null.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

data class WinnerOf(
		@SerializedName("teamA")
		val teamA: Team? = null,
		@SerializedName("teamB")
		val teamB: Team? = null
)
