package players

import details.MatchDetails
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The scoring server's match-details service, which the match details screen polls. */
interface PlayerSource {

    /** Retrofit takes no path part after a query one, so the match goes by its id as a query too. */
    @GET("match")
    fun fetchMatchDetails(
        @Query("lang") language: String,
        @Query("events") events: String,
        @Query("id") matchId: Any?
    ): Single<MatchDetails>
}
