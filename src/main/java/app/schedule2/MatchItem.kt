package app.schedule2

import app.model.MatchReference
import com.google.gson.annotations.SerializedName

/**
 * One day of the scores feed (MatchesService): the day with its courts and matches ([schedule]),
 * and whether it is the day being played now.
 */
class MatchItem(
    @SerializedName("live")
    private val live: Boolean = false,
    @SerializedName("schedule")
    val schedule: MatchReference? = null
) {
    fun isLive() = live

    /** A day without its date cannot be shown or filtered, so it is left out of the lists. */
    fun isValid() = !schedule?.roundId.isNullOrEmpty()
}
