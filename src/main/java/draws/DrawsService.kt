package draws

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import rounds.Placeholder

/**
 * Draws feed of the draws tab (Retrofit, RxJava 2).
 */
interface DrawsService {
    /** The rounds of one event's draw, first round to final; matchType is a MatchTypesEnum code ("SM"). */
    @GET("draws/{matchType}")
    fun fetchDraws(@Path("matchType") matchType: String): Single<List<Placeholder>>
}
