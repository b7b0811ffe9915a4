package app.mappers

import app.schedule2.MatchSchedule

/**
 * Maps a server response to the app's model; [kind] names the response. Kind 14: the live-score
 * feed, which is already the live matches the main screen counts, one entry per court.
 */
class ResponseMappers(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? = response as MatchSchedule
}
