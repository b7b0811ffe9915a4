/*
 * Builds a Retrofit client for the scoring API and exposes each endpoint as an RxJava Single of
 * parsed models. The service is created lazily on first use. It has an OkHttp interceptor chain
 * and a base URL taken from remote config. Some endpoints return the body as a String that is
 * parsed here with a plain Gson. Others are converted by Retrofit's Gson converter, which carries
 * the ContentStats deserializer. Match result calls then stamp every match with the requested
 * date, and the paged call follows datePrevious from page to page.
 */
package com.galvimex.dradato.api.atos

import model.ScheduleMatches
import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.api.atos.deserializers.MatchStatsDeserializer
import com.galvimex.dradato.models.matchdetails.ContentMatchDetails
import com.galvimex.dradato.models.matchdetails.ContentStats
import com.galvimex.dradato.models.matches.LiveMatches
import com.galvimex.dradato.models.matches.MatchResults
import com.galvimex.dradato.models.matches.UpcomingMatches
import com.galvimex.dradato.models.players.ContentPlayerDetails
import com.galvimex.dradato.models.players.ContentPlayerPalmares
import com.galvimex.dradato.models.players.PlayerDetails
import com.galvimex.dradato.models.players.PlayerImpl
import com.galvimex.dradato.models.players.PlayerPalmares
import com.galvimex.dradato.models.players.Players
import com.galvimex.dradato.models.table.TableContent
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.PageObservableProvider
import com.galvimex.dradato.utils.RxUtils
import com.galvimex.dradato.utils.enableTLS12IfNeeded
import com.galvimex.signretrofit.NetcoCurlInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.UnsupportedEncodingException

class AtosApiManager(private val context: Context) {

    /**
     * Feeds only Retrofit's Gson converter, so the custom ContentStats deserialization applies to
     * bodies Retrofit converts, not to strings parsed through gson below.
     */
    private val gsonBuilder =
            GsonBuilder().registerTypeAdapter(ContentStats::class.java, MatchStatsDeserializer())
    /**
     * Plain Gson with no registered adapters; it parses the String bodies returned by several
     * endpoints and is also read by the parser classes in this package.
     */
    val gson: Gson = Gson()

    /**
     * Built on first access, after which every call shares the same client and base URL, so config
     * changes made after that point are not picked up.
     */
    private val service: AtosApiService by lazy { createService() }

    private fun createService(): AtosApiService {
        val netcoCurlInterceptor = NetcoCurlInterceptor.Builder()
                .enableBaseLogging(false)
                .build()
        val chuckInterceptor = ChuckInterceptor(context)

        // Application interceptors run in the order added, so the logging and inspection
        // interceptors see requests after AtosInterceptor has changed them.
        val httpBuilder = OkHttpClient.Builder()
                .enableTLS12IfNeeded()
                .addInterceptor(AtosInterceptor(context))
                .addInterceptor(netcoCurlInterceptor)
                .addInterceptor(chuckInterceptor)

        // Falls back to the bundled resource URL when either the atos section or its scoringUrl is
        // null.
        val baseUrl = RgApi.config.atos?.scoringUrl ?: context.getString(R.string.atos_base_url)

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(AtosApiService::class.java)
    }

    /**
     * Fails with NoSuchElementException if the service observable completes empty, or with an
     * error if it emits more than once.
     */
    fun getMatchesByDate(date: String): Single<MatchResults> {
        return service
                .getMatchResultsByDate(AppUtils.lang, AppUtils.deviceDefinition, date)
                .singleOrError()
    }

    @Throws(UnsupportedEncodingException::class)
    fun getAllMatchResults(): Single<List<MatchResults>> {
        // Paging starts with an empty date; each page's datePrevious becomes the next request
        // date, and the provider reports no further page once a response lacks a datePrevious.
        return RxUtils.getAllPages("",
                object : PageObservableProvider<MatchResults, String> {
                    override fun getObservable(pageParams: String): Observable<MatchResults> {
                        return service.getMatchResultsByDate(AppUtils.lang, AppUtils.deviceDefinition, pageParams)
                    }

                    override fun hasNewPage(result: MatchResults): Boolean {
                        return !TextUtils.isEmpty(result.response?.content?.datePrevious)
                    }

                    override fun getNextPageParams(result: MatchResults): String {
                        return result.response?.content?.datePrevious.orEmpty()
                    }
                })
                .toList()
                .map { allMatchResults ->
                    mutableListOf<MatchResults>().also {
                        for (matchResult in allMatchResults) {
                            val dateRequested = matchResult.response?.content?.dateRequested
                                    ?: ""

                            matchResult.response?.content?.courts.orEmpty()
                                    .flatMap { it.matches }
                                    .forEach { matchImpl -> matchImpl.requestedDate = DateUtils.parseDate(dateRequested, "yyyyMMdd") }

                            it.add(matchResult)
                        }
                    }
                }
    }

    /**
     * When response or content is null the mapper returns null, which RxJava 2 rejects, failing
     * the Single with a NullPointerException; the same holds for getMatchDetails and both player
     * detail calls.
     */
    fun getTableMatches(type: String): Single<TableContent> {
        return service.getTableMatches(AppUtils.lang, type).map { it.response?.content }
    }

    fun getLastMatchResult(): Single<MatchResults> {
        return service.getMatchResults(AppUtils.lang, AppUtils.deviceDefinition)
                .map { gson.fromJson(it, MatchResults::class.java) }
                .map { matchResults ->
                    val dateRequested = matchResults.response?.content?.dateRequested
                    // Parsed once per response and shared by all its matches; a null dateRequested
                    // is handed to parseDate as is.
                    val parseDate = DateUtils.parseDate(dateRequested, "yyyyMMdd")
                    for (courtAux in matchResults.response?.content?.courts.orEmpty()) {
                        for (matchImpl in courtAux.matches) {
                            matchImpl.requestedDate = parseDate
                        }
                    }
                    matchResults
                }
    }

    fun getLiveMatches(): Single<LiveMatches> {
        return service.getLiveMatches(AppUtils.lang, AppUtils.deviceDefinition)
                .map { gson.fromJson(it, LiveMatches::class.java) }
    }

    fun getSchedule(date: String): Single<ScheduleMatches> {
        return service.getSchedule(AppUtils.lang, AppUtils.deviceDefinition, date)
                .map { gson.fromJson(it, ScheduleMatches::class.java) }
    }

    fun getUpcomingMatches(): Single<UpcomingMatches> {
        return service.getUpcomingMatches(AppUtils.lang, AppUtils.deviceDefinition)
                .map { gson.fromJson(it, UpcomingMatches::class.java) }
    }

    /**
     * Each raw player entry is wrapped in a PlayerImpl, keeping response order; a missing
     * response, content or player list yields an empty list.
     */
    fun getPlayers(): Single<List<PlayerImpl>> {
        return service.getPlayers(AppUtils.lang, AppUtils.deviceDefinition).map { gson.fromJson(it, Players::class.java) }
                .map { players ->
                    mutableListOf<PlayerImpl>().apply {
                        players.response?.content?.players.orEmpty().forEach { playerAux ->
                            add(PlayerImpl(playerAux))
                        }
                    }
                }
    }

    fun getMatchDetails(matchId: String): Single<ContentMatchDetails> {
        return service.getMatchDetails(AppUtils.lang, AppUtils.deviceDefinition, matchId).map { it.response?.content }
    }

    fun getPlayerDetails(playerId: Long): Single<ContentPlayerDetails> {
        return service.getPlayerDetails(AppUtils.lang, AppUtils.deviceDefinition, playerId)
                .map { gson.fromJson(it, PlayerDetails::class.java).response?.content }
    }

    fun getPlayerPalmares(playerId: Long): Single<ContentPlayerPalmares> {
        return service.getPlayerPalmares(AppUtils.lang, AppUtils.deviceDefinition, playerId)
                .map { gson.fromJson(it, PlayerPalmares::class.java).response?.content }
    }

    companion object {
        private const val USE_DROPBOX_API = false
        private const val FIRST_ROUND = "1"
    }
}
