package app.schedule2

import com.google.gson.annotations.SerializedName

/** A player's ranking: singles and doubles ranks, ranking points now and before. */
data class RankingPoints(
    @SerializedName("singleRank") val singleRank: Int? = null,
    @SerializedName("doubleRank") val doubleRank: Int? = null,
    @SerializedName("points") val points: Int? = null,
    @SerializedName("previousPoints") val previousPoints: Int? = null
)
