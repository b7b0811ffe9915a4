package app.data

import app.schedule2.MatchItem
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Scores feed of the matches lists (Retrofit, RxJava 2).
 */
interface MatchesService {
    /** Every match of the tournament; day (yyyyMMdd) narrows it to one day when not empty. */
    @GET("matches")
    fun fetchMatches(@Query("day") day: String): Single<List<MatchItem>>

    /** The match being played now, labels in language; source names the feed ("shd"). */
    @GET("matches/live")
    fun fetchLiveMatch(@Query("lang") language: String, @Query("source") source: String): Single<MatchItem>
}
