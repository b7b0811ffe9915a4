package repository

import app.model5.PlayerDetailResponse
import app.model5.PlayerListResponse
import app.model5.PrizeListResponse
import app.schedule2.MatchesPayload
import app.schedule2.UpcomingMatchesResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The players endpoints of the scoring server (base URL: config atos.scoringUrl, else R.string.atos_base_url). */
interface PlayerService {

    /** Every player of the given events (e.g. "shd": men's and women's singles and doubles). */
    @GET("players")
    fun getPlayers(@Query("lang") language: String, @Query("events") events: String): Single<PlayerListResponse>

    @GET("players/{id}")
    fun getPlayer(@Path("id") id: Long): Single<PlayerDetailResponse>

    @GET("players/{id}/prizes")
    fun getPrizeList(@Path("id") id: Long): Single<PrizeListResponse>

    /** The order of play of one day (yyyyMMdd), court by court. */
    @GET("schedule")
    fun fetchLeaderboard(
        @Query("lang") language: String,
        @Query("events") events: String,
        @Query("day") day: String
    ): Single<MatchesPayload>

    /** The matches still to be played, court by court (the matches tab's upcoming page). */
    @GET("upcoming")
    fun fetchMatches(@Query("lang") language: String, @Query("events") events: String): Single<UpcomingMatchesResponse>
}
