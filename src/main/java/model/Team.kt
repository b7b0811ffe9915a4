package model

import com.google.gson.annotations.SerializedName

/** One side of a match of the older order of play feed: a player, or two in doubles. */
class Team(
    @SerializedName("player1")
    val player1: Player? = null,
    @SerializedName("player2")
    val player2: Player? = null
)
