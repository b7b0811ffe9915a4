/*
 * Gson wrapper around one optional prize list, read from the key "prizeList".
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentPlayerPalmares(
        @Expose
        @SerializedName("prizeList")
        val prizeList: PrizeList? = null
)
