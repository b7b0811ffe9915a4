/*
 * Holds three tournament values from JSON, each kept as a String that stays empty when Gson finds
 * no matching key.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.SerializedName

data class Tournament(
    @SerializedName("nbRgPlayed") val nbRgPlayed: String = "",
    @SerializedName("epRgPlayed") val epRgPlayed: String = "",
    @SerializedName("highSglRg") val highSglRg: String = ""
)
