package repository

import analytics.LocaleUtils
import app.auth.DeferredAction
import app.schedule2.MatchSchedule
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import request.DataSource
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/** The live-score feed of the scoring server: the matches being played now, court by court. */
interface LiveScoreApi {
    @GET("live-matches")
    fun getLiveMatches(@Query("lang") language: String, @Query("source") source: String): Single<MatchSchedule>
}

/** The player repository's services, built on first use from the same Retrofit setup as its players. */
class LiveScoreServices(private val repository: PlayerRepository) {

    val liveScoreApi: Lazy<LiveScoreApi> = lazy {
        (DeferredAction(repository, 8).invoke() as Retrofit.Builder).build().create(LiveScoreApi::class.java)
    }

    /** The home screen's live matches, in the current language, of every event ("shd"). */
    val liveMatchesSource = DataSource { liveScoreApi.value.getLiveMatches(LocaleUtils.currentLanguage, "shd").await() }
}
