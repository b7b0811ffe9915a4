/*
 * Gson model of a player-details response. It combines the player, that player's matches and an
 * optional biography.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.models.matches.Player

class ContentPlayerDetails(
        @Expose
        @SerializedName("player")
        val player: Player? = null,
        @Expose
        @SerializedName("matchs")
        val matches: List<Match> = emptyList(),
        @Expose
        @SerializedName("biography")
        val biography: Biography? = null
)
