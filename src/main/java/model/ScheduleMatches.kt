package model

import com.google.gson.annotations.SerializedName

/** The older order of play of one day: its courts, each with its matches in playing order. */
class ScheduleMatches(
    @SerializedName("result")
    val result: Result? = null
) {
    class Result(
        @SerializedName("data")
        val data: Data? = null
    )

    class Data(
        @SerializedName("courts")
        val courts: List<Court>? = null
    )

    class Court(
        @SerializedName("court")
        val court: String = "",
        @SerializedName("matches")
        val matches: List<Match> = emptyList()
    )
}
