/*
 * Holds a player's career profile as Gson reads it from JSON, with each property bound to the key
 * named in its @SerializedName. Every value is kept as a String, including counts, ranks, dates
 * and money amounts.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * any key absent from the JSON leaves its property as an empty string.
 */
data class Profile(
    @SerializedName("yearPro") val yearPro: String = "",
    @SerializedName("sglCareerTitles") val sglCareerTitles: String = "",
    @SerializedName("dblCareerTitles") val dblCareerTitles: String = "",
    @SerializedName("sglCareerMatchWon") val sglCareerMatchWon: String = "",
    @SerializedName("sglCareerMatchLost") val sglCareerMatchLost: String = "",
    @SerializedName("sglYtdMatchWon") val sglYtdMatchWon: String = "",
    @SerializedName("sglYtdMatchLost") val sglYtdMatchLost: String = "",
    @SerializedName("highSglRank") val highSglRank: String = "",
    @SerializedName("highSglRankDate") val highSglRankDate: String = "",
    @SerializedName("highDblRank") val highDblRank: String = "",
    @SerializedName("highDblRankDate") val highDblRankDate: String = "",
    @SerializedName("carrerMoney") val carrerMoney: String = "",
    @SerializedName("sglYtfdMoney") val sglYtfdMoney: String = "",
    @SerializedName("dblYtfdMoney") val dblYtfdMoney: String = ""
)
