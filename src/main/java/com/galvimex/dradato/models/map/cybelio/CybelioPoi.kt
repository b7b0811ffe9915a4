package com.galvimex.dradato.models.map.cybelio

import com.google.gson.annotations.SerializedName

/**
 * The map's own id for a poi, looked up from the poi's short id.
 */
class CybelioPoi(
    @SerializedName("id")
    val id: String? = null
)
