/*
 * Gson model of a birth date and place. Both are kept as raw strings that default to empty.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Birth(
        @Expose
        @SerializedName("date")
        val date: String = "",

        @Expose
        @SerializedName("place")
        val place: String = ""
)
