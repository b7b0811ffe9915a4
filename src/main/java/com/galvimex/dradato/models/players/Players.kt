/*
 * Gson model for a players reply whose "response" key maps to a Response of ContentPlayers.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.matches.Response

class Players(
        @SerializedName("response")
        @Expose
        val response: Response<ContentPlayers>? = null
)
