package app.mappers

import app.schedule2.MatchSchedule
import livematches.LiveMatchesData

/**
 * Maps a server response to the app's model; [kind] names the response. Kind 14: the live-score
 * feed to the live matches the main screen counts, one group per court.
 */
class ResponseMappers(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? =
        LiveMatchesData((response as MatchSchedule).entries.map { entry ->
            LiveMatchesData.Group(entry.matches.map { LiveMatchesData.Match(it.id) })
        })
}
