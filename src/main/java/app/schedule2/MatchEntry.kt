package app.schedule2

import com.google.gson.annotations.SerializedName

/**
 * One court of the order of play: its name and the matches played on it.
 */
class MatchEntry {
    @SerializedName("courtName")
    var courtName: String = ""
    @SerializedName("matches")
    var matches: List<Match> = emptyList()
}
