package app.data

import app.schedule2.MatchItem
import io.reactivex.Single

/**
 * Matches of the matches tab: the whole list first, then only the live match to refresh it
 * (MatchesViewModel.loadMatches).
 */
class MatchRepository(private val service: MatchesService) {
    fun getMatches(day: String): Single<List<MatchItem>> = service.fetchMatches(day)

    fun getLiveMatches(language: String, source: String): Single<MatchItem> =
        service.fetchLiveMatch(language, source)
}
