/*
 * Gson model that pairs a year string with a result string. Both default to empty.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.SerializedName

data class BestSingle(
        @SerializedName("year")
        val year: String = "",
        @SerializedName("result")
        val result: String = ""
)
