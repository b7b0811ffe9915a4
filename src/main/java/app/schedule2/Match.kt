package app.schedule2

import android.text.TextUtils
import app.match.MatchStatus
import app.match.MatchType
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class Match(
    @SerializedName("isNightSession")
    val isNightSession: Boolean? = null,
    @SerializedName("slotNumber")
    private val slotNumber: String = "",
    @SerializedName("matchId")
    val matchId: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("typeLabel")
    private val typeLabel: String = "",
    @SerializedName("round")
    val round: Int = 0,
    @SerializedName("roundLabel")
    val roundLabel: String = "",
    @SerializedName("status")
    private val statusCode: String = "",
    @SerializedName("courtId")
    val courtId: Int = 0,
    @SerializedName("courtName")
    var courtName: String = "",
    @SerializedName("date")
    val date: DateMatch? = null,
    @SerializedName("teamA")
    val teamA: Team? = null,
    @SerializedName("teamB")
    val teamB: Team? = null,
    @SerializedName("score")
    val score: Score? = null
) {
    /** The match's code in the live feed; the live mapping keeps its first two characters in [shortCode]. */
    @SerializedName("code")
    var code: String = ""
    var shortCode: String = ""

    /**
     * Exact, case-sensitive match on status; null when no entry has that code.
     */
    val statusInfo get() = MatchStatus.entries.firstOrNull { TextUtils.equals(it.code, statusCode) }

    /** The match's status, as the match lists filter on it. */
    val status: MatchStatus? get() = statusInfo
    /**
     * Case-insensitive match on type, unlike status; null when unknown.
     */
    val typeInfo get() = MatchType.entries.firstOrNull { it.code.equals(type, ignoreCase = true) }
    /**
     * Validity gets the whole match, not only its type.
     */
    val hasValidType get() = MatchType.isValid(type, this)

    /** Whether the match is being played now, by its status. */
    val isLive get() = statusInfo == MatchStatus.LIVE

    /** The match's id, as the home screen opens it. */
    val id: String get() = matchId
}
