/*
 * Holds mutable draws state shared by the fragment and its round views: match type, page margin,
 * selected round and the list of rounds.
 */
package app.draws

import app.match.ChatItem
import app.rounds.Placeholder

data class Values(
    var matchType: ChatItem,
    var pageMargin: Int,
    var selectedPosition: Int,
    var rounds: List<Placeholder>
)
