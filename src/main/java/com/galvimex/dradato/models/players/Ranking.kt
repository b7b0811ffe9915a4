/*
 * Carries integer won and lost counts parsed by Gson, and a key missing from the JSON leaves its
 * count at 0.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Ranking(
    @SerializedName("won") @Expose val won: Int = 0,
    @SerializedName("lost") @Expose val lost: Int = 0

)
