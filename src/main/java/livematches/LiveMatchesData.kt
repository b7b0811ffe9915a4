package livematches

/** The matches being played now, in groups (one per court); read by the main screen's MATCHES tab. */
data class LiveMatchesData(val groups: List<Group>? = null) {

    data class Group(val matches: List<Match> = emptyList())

    data class Match(val id: String? = null)

    val liveMatchCount: Int
        get() = groups?.sumOf { it.matches.size } ?: 0
}
