/*
 * Pairs a year with a result, both as text, as one entry parsed from JSON.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("year") val year: String = "",
    @SerializedName("result") val result: String = ""

)
