package app.schedule2

import com.google.gson.annotations.SerializedName

/** The order of play of one day, as the scoring server sends it: its courts, each with its matches. */
class MatchesPayload(
    @SerializedName("data")
    val data: Data? = null
) {
    class Data(
        @SerializedName("content")
        val content: Content? = null
    )

    class Content(
        @SerializedName("courts")
        val entries: List<MatchEntry>? = null
    )
}
