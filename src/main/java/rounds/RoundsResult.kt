package rounds

/**
 * The draw of one match type: its rounds, from the first to the final.
 */
class RoundsResult(private val rounds: List<Placeholder>) {
    fun rounds(): List<Placeholder> = rounds

    fun roundCount(): Int = rounds.size
}
