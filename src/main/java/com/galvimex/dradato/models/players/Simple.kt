/*
 * Groups a tournament name, a nested BestSingle and a list of Result entries that Gson fills from
 * one JSON object.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.SerializedName

/**
 * If the result key is absent, the list stays empty rather than null.
 */
data class Simple(
    @SerializedName("tournament") val tournament: String = "",
    @SerializedName("bestSingle") val bestSingle: BestSingle = BestSingle(),
    @SerializedName("result") val result: List<Result> = listOf()

)
