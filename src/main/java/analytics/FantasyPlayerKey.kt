/*
 * A destination key for a game and player pair, equal when both ids match, where two null ids
 * count as matching.
 */
package analytics

class FantasyPlayerKey(
    val gameId: String?,
    val playerId: String?
) : MainDestination {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FantasyPlayerKey) return false
        if (gameId != other.gameId) return false
        if (playerId != other.playerId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id counts as 0, so a key with both ids null hashes to 0.
        var result = gameId?.hashCode() ?: 0
        result = 31 * result + (playerId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Fantasy(gameId=$gameId, playerId=$playerId)"
    }
}
