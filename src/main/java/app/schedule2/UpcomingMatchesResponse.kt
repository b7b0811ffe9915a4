package app.schedule2

import com.google.gson.annotations.SerializedName

/**
 * The upcoming matches' answer: the order of play, court by court.
 */
class UpcomingMatchesResponse {
    @SerializedName("oop")
    var oop: List<MatchEntry> = emptyList()
}
