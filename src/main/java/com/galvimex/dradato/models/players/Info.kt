package com.galvimex.dradato.models.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Physical details and coach of a player's biography; missing keys keep "".
 */
class Info(
        @Expose
        @SerializedName("weight")
        val weight: String = "",

        @Expose
        @SerializedName("height")
        val height: String = "",

        @Expose
        @SerializedName("hand")
        val hand: String = "",

        @Expose
        @SerializedName("coach")
        val coach: String = ""
)
