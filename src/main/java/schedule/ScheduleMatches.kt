package schedule

import com.google.gson.annotations.SerializedName
import model.Match

/** The live matches of the older API: how many are live and the matches themselves. */
class ScheduleMatches(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("matchList")
    val matchList: List<Match>? = null
)
