/*
 * Extends BaseMatchesFeed with the number of live matches and today's courts with their matches,
 * both read from JSON.
 */
package com.galvimex.dradato.models.matches

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LiveMatches : BaseMatchesFeed() {
    @Expose
    @SerializedName("nbLive")
    var nbLive: Int = 0
        private set

    @Expose
    @SerializedName("today")
    val today: List<CourtWithMatches> = emptyList()
}
