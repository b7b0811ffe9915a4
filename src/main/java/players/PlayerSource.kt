package players

import details.MatchDetails
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The scoring server's match-details service, which the match details screen polls. */
interface PlayerSource {

    @GET("matches/{id}")
    fun fetchMatchDetails(
        @Query("lang") language: String,
        @Query("events") events: String,
        @Path("id") matchId: Any?
    ): Single<MatchDetails>
}
