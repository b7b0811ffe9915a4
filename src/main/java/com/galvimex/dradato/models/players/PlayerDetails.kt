package com.galvimex.dradato.models.players

import com.galvimex.dradato.models.matches.Response
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the top-level "response" object here.
 */
class PlayerDetails(
        @SerializedName("response")
        @Expose
        val response: Response<ContentPlayerDetails>? = null
)
