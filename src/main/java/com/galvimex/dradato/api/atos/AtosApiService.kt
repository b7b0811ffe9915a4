/*
 * Retrofit GET endpoints for matches, results, tables, players, match details, palmares and the
 * daily schedule. Path parameters such as language and device_definition fill the URL template.
 * Most methods return the raw body as a String, leaving parsing to callers. A few return parsed
 * model types instead. Each method taking @Url requests that exact URL in place of a template, so
 * the caller must build the whole address.
 */
package com.galvimex.dradato.api.atos

import com.galvimex.dradato.models.matchdetails.MatchDetailsResponse
import com.galvimex.dradato.models.matches.MatchResults
import com.galvimex.dradato.models.table.Result

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface AtosApiService {

    /**
     * Both path values are URL-encoded and inserted as-is; an empty value leaves an empty path
     * segment.
     */
    @GET("generation/v2/facade/{language}/{device_definition}/resultats")
    fun getUpcomingMatches(@Path("language") language: String,
                           @Path("device_definition") deviceDefinition: String): Single<String>

    @GET
    fun getUpcomingMatchesFromDropbox(@Url url: String): Single<String>

    /**
     * The live=true query is fixed in the template, so every call sends it; the path otherwise
     * matches getUpcomingMatches.
     */
    @GET("generation/v2/facade/{language}/{device_definition}/resultats/?live=true")
    fun getLiveMatches(@Path("language") language: String,
                           @Path("device_definition") deviceDefinition: String): Single<String>

    @GET
    fun getLiveMatchesFromDropbox(@Url url: String): Single<String>

    @GET("generation/flow/{language}/resultats/infoplayer/{device_definition}")
    fun getMatchResults(@Path("language") language: String,
                        @Path("device_definition") deviceDefinition: String): Single<String>

    @GET
    fun getMatchResultsFromDropbox(@Url url: String): Single<String>

    /**
     * Unlike its String siblings, this returns parsed MatchResults as an Observable. The date
     * string goes into the path unchanged.
     */
    @GET("generation/flow/{language}/resultats/infoplayer/{device_definition}/{date}")
    fun getMatchResultsByDate(@Path("language") language: String,
                              @Path("device_definition") deviceDefinition: String,
                              @Path("date") date: String): Observable<MatchResults>

    /**
     * The first of three getTableMatches overloads; this one adds a round segment and returns an
     * Observable.
     */
    @GET("generation/flow/{language}/tableau/{type}/infoplayer/tsd/{round}")
    fun getTableMatches(@Path("language") language: String,
                        @Path("type") type: String,
                        @Path("round") round: String): Observable<Result>

    /**
     * Without a round, the same tableau path returns a Single.
     */
    @GET("generation/flow/{language}/tableau/{type}/infoplayer/tsd")
    fun getTableMatches(@Path("language") language: String,
                        @Path("type") type: String
    ): Single<Result>

    /**
     * Fetches the table from a full URL with the same parsed type.
     */
    @GET
    fun getTableMatches(@Url url: String): Single<Result>

    @GET("generation/flow/{language}/{device_definition}/joueurs")
    fun getPlayers(@Path("language") language: String,
                        @Path("device_definition") deviceDefinition: String): Single<String>

    @GET
    fun getPlayersFromDropbox(@Url url: String): Single<String>

    /**
     * The Long playerId becomes its decimal text in the path.
     */
    @GET("generation/flow/{language}/{device_definition}/joueur/infoplayer/{playerId}")
    fun getPlayerDetails(@Path("language") language: String,
                         @Path("device_definition") deviceDefinition: String,
                         @Path("playerId") playerId: Long): Single<String>

    @GET("generation/flow/{language}/{match_id}/infoplayer/{device_definition}/infos/statsset/statsservices")
    fun getMatchDetails(@Path("language") language: String,
                                        @Path("device_definition") deviceDefinition: String,
                                        @Path("match_id") matchId: String
                        ): Single<MatchDetailsResponse>

    @GET("generation/flow/{language}/{device_definition}/palmares/{playerId}")
    fun getPlayerPalmares(@Path("language") language: String,
                          @Path("device_definition") deviceDefinition: String,
                          @Path("playerId") playerId: Long): Single<String>

    /** The order of play of one day (date as yyyyMMdd), court by court; the raw body. */
    @GET("generation/v2/facade/{language}/{device_definition}/programme/{date}")
    fun getSchedule(@Path("language") language: String,
                    @Path("device_definition") deviceDefinition: String,
                    @Path("date") date: String): Single<String>
}
