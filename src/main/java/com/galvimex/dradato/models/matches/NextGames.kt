/*
 * Gson model that pairs a scheduled date with its courts and their matches.
 */
package com.galvimex.dradato.models.matches

import com.google.gson.annotations.SerializedName

data class NextGames(
    @SerializedName("courts") val courts: List<CourtWithMatches>?,
    @SerializedName("dateSchedule") val dateSchedule: String?
)
