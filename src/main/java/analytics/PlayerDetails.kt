package analytics

/** The page of one player. */
data class PlayerDetails(val id: Long) : Destination
