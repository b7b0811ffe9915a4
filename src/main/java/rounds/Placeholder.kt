package rounds

import app.schedule2.Match

/**
 * One round of a draw: its name and its matches in draw order (items() is the same list).
 */
class Placeholder(val name: String, val matches: List<Match>) {
    fun items(): List<Match> = matches
}
