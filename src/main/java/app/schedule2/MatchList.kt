/*
 * Holds the decoded matches and, at construction, copies those passing isValid() into
 * filteredMatches, which Gson skips as transient.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

class MatchList(
    @SerializedName("matches")
    private val matches: List<MatchItem>
) {
    @Transient
    val filteredMatches = ArrayList<MatchItem>()

    init {
        val list = matches.filter { it.isValid() }
        filteredMatches.addAll(list)
    }
}
