package details

import app.schedule2.Match
import com.google.gson.annotations.SerializedName

/** One match as the scoring server's match-details feed gives it, polled by the match details screen. */
class MatchDetails(
    @SerializedName("match")
    val match: Match? = null
)
