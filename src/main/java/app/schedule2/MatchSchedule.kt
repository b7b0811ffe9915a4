package app.schedule2

import com.google.gson.annotations.SerializedName

/**
 * The live matches feed: one entry per court, each with the matches played on it. The live mapping
 * copies each entry's court name onto its matches.
 */
class MatchSchedule(
    @SerializedName("entries")
    val entries: List<MatchEntry> = emptyList()
) {
    /** The courts, under the name the main screen reads them by. */
    val groups: List<MatchEntry> get() = entries

    /** The matches being played, which the MATCHES tab counts. */
    val liveMatchCount: Int get() = entries.sumOf { it.matches.size }
}
