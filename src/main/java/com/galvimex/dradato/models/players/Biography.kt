/*
 * Gson model of a player biography. It holds a photo string and optional sections for ranking,
 * birth, info, history and prize money.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Fields that are
 * absent from the JSON therefore keep "" or null.
 */
class Biography(
        @Expose
        @SerializedName("photo")
        val photo: String = "",

        @Expose
        @SerializedName("ranking")
        val ranking: Ranking? = null,

        @Expose
        @SerializedName("birth")
        val birth: Birth? = null,

        @Expose
        @SerializedName("info")
        val info: Info? = null,

        @Expose
        @SerializedName("history")
        val history: History? = null,

        @Expose
        @SerializedName("prizemoney")
        val prizemoney: Prizemoney? = null
)
