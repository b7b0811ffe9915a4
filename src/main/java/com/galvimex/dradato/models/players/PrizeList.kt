/*
 * Groups a player's profile, tournament and chelem data, each read by Gson from its JSON key and
 * null when absent.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.SerializedName

data class PrizeList(
        @SerializedName("profile")
        val profile: Profile? = null,
        @SerializedName("tournament")
        val tournament: Tournament? = null,
        @SerializedName("chelem")
        val chelem: Chelem? = null
)
