package model

import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.google.gson.annotations.SerializedName

/** A match of the older order of play feed, on its court. */
class Match(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("status")
    private val statusCode: String? = null,
    @SerializedName("court")
    val court: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("team1")
    val team1: Team? = null,
    @SerializedName("team2")
    val team2: Team? = null
) {
    val status: MatchStatusEnum? get() = MatchStatusEnum.getStatus(statusCode)
}
