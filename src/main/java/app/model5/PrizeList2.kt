package app.model5

import com.galvimex.dradato.models.players.BestDouble
import com.galvimex.dradato.models.players.BestSingle
import com.galvimex.dradato.models.players.Profile
import com.galvimex.dradato.models.players.Tournament
import com.google.gson.annotations.SerializedName

/** A player's titles record: career profile, French Open appearances and Grand Slam results. */
data class PrizeList2(
    @SerializedName("profile") val profile: Profile? = null,
    @SerializedName("tournament") val tournament: Tournament? = null,
    @SerializedName("chelem") val chelem: Chelem? = null
) {
    data class Chelem(
        @SerializedName("simple") val simple: List<SimpleEntry>? = null,
        @SerializedName("double") val doubles: List<DoubleEntry>? = null
    )
}

/** A Grand Slam tournament and the player's best singles result there. */
data class SimpleEntry(
    @SerializedName("tournament") val tournament: String? = null,
    @SerializedName("bestSingle") val bestSingle: BestSingle? = null
)

/** A Grand Slam tournament and the player's best doubles result there. */
data class DoubleEntry(
    @SerializedName("tournament") val tournament: String? = null,
    @SerializedName("bestDouble") val bestDouble: BestDouble? = null
)
