package app.model

import app.schedule2.MatchEntry
import com.google.gson.annotations.SerializedName

/** A day of the scores feed: its date (yyyyMMdd), which also identifies it, and its courts. */
class MatchReference(
    @SerializedName("roundId")
    val roundId: String? = null,
    @SerializedName("roundSet")
    val roundSet: List<MatchEntry> = emptyList()
) {
    fun id() = roundId
}
