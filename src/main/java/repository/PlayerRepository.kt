package repository

import analytics.RemoteConfigRepository
import android.content.Context
import app.auth.DeferredAction
import app.model5.PlayerDetail
import app.model5.PlayerInfo2
import app.model5.PrizeListResponse
import com.google.gson.Gson
import io.reactivex.Single
import mapping.PlayerMapper
import retrofit2.Retrofit
import analytics.LocaleUtils
import kotlinx.coroutines.rx2.await
import request.DataSource
import players.PlayerSource

/** The players of the scoring server: the list (men and women), one player's page and titles. */
class PlayerRepository(val context: Context, val parser: RemoteConfigRepository, val gson: Gson) {

    /** Built on first use from the Retrofit builder of DeferredAction kind 8. */
    val playerSource: PlayerService by lazy {
        (DeferredAction(this, 8).invoke() as Retrofit.Builder).build().create(PlayerService::class.java)
    }

    /** The scoring server's match-details service, built on first use like [playerSource]. */
    val dataSources = Sources(lazy {
        (DeferredAction(this, 8).invoke() as Retrofit.Builder).build().create(PlayerSource::class.java)
    })

    /** The services the match details polling reads: [source] is the match-details one. */
    class Sources(val source: Lazy<PlayerSource>)

    fun getPlayers(language: String, events: String): Single<List<PlayerInfo2>> =
        playerSource.getPlayers(language, events).map { response ->
            response.response?.data?.players.orEmpty().map { PlayerMapper.map(it, null, null) }
        }

    /** A response without data gives an empty detail, which the player page shows as an error. */
    fun getPlayer(id: Long): Single<PlayerDetail> =
        playerSource.getPlayer(id).map { it.response?.data ?: PlayerDetail() }

    fun loadPlayerDetail(id: Long): Single<PlayerDetail> = getPlayer(id)

    fun getPrizeList(id: Long): Single<PrizeListResponse> = playerSource.getPrizeList(id)

    /** The live-score feed, beside the players on the same server. */
    val services = LiveScoreServices(this)

    /** Every player of the singles and doubles events, for the home screen's favourites. */
    val allPlayersSource = DataSource { getPlayers(LocaleUtils.getLocaleTag(), "shd").await() }
}
