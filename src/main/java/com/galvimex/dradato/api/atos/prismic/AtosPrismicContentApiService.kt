/*
 * Declares the Retrofit HTTP endpoints that fetch content documents by type: contingents, news,
 * map categories, events, points of interest, help subjects and food items. Each call returns an
 * RxJava Single or Observable that wraps a paged response model, and the parsed result type
 * differs per endpoint. Filters, orderings and page values are all passed as strings. Parameters
 * marked encoded go into the URL unchanged, so callers must supply them already percent-encoded.
 */
package com.galvimex.dradato.api.atos.prismic

import com.google.gson.JsonElement
import com.galvimex.dradato.models.help.ServerHelpSubject
import com.galvimex.dradato.models.help.ServerUnderSubject
import com.galvimex.dradato.models.help.SimpleResponse
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Response
import com.galvimex.dradato.models.map.category.Category
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.models.prismic.food.ServerFoodMenuItem
import com.galvimex.dradato.models.prismic.news.PaginationResponse
import com.galvimex.dradato.models.tickets.ContingentContainter

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AtosPrismicContentApiService {

    /**
     * The document-type filter is fixed in the URL and Retrofit appends lang and pageSize after
     * it. Without a pageSize argument, up to MAX_PAGE_SIZE results are requested.
     */
    @GET("announce/app/search?q=[[at(document.type, \"contingent\")]]")
    fun getContingents(
        @Query("lang") lang: String,
        @Query("pageSize") pageSize: String = MAX_PAGE_SIZE
    ): Single<PaginationResponse<ContingentContainter>>

    /**
     * This is the only endpoint whose first path segment comes from the caller, and it returns raw
     * JSON results for the caller to parse. Null orderings, page or pageSize are left out of the
     * URL.
     */
    @GET("announce/{mode}/search")
    fun getNews(
        @Path("mode") mode: String,
        @Query("lang") lang: String,
        @Query(value = "q", encoded = true) filter: String,
        @Query(value = "orderings", encoded = true) ordering: String? = null,
        @Query("page") page: String? = null,
        @Query("pageSize") pageSize: String? = null
    ): Single<PaginationResponse<JsonElement>>

    /**
     * Page and pageSize have no defaults here, so every call must name both.
     */
    @GET("announce/app/search?q=[[at(document.type, \"poi_category\")]]")
    fun getPoiCategories(
        @Query("lang") lang: String,
        @Query(value = "orderings", encoded = true) ordering: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String
    ): Observable<Response<Category>>

    @GET("announce/app/search?q=[[at(document.type, \"activity\")]]")
    fun getEvents(
        @Query("lang") lang: String,
        @Query(value = "orderings", encoded = true) ordering: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String
    ): Observable<Response<Event>>

    /**
     * Same result type as getEvents, but the caller builds the whole q filter instead of using the
     * fixed activity type.
     */
    @GET("announce/app/search")
    fun getEventsWithQuery(
        @Query(value = "q", encoded = true) q: String,
        @Query("lang") lang: String,
        @Query(value = "orderings", encoded = true) ordering: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String
    ): Observable<Response<Event>>

    @GET("announce/app/search")
    fun getPois(
        @Query("lang") lang: String,
        @Query(value = "q", encoded = true) q: String,
        @Query(value = "orderings", encoded = true) ordering: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String
    ): Observable<Response<Poi>>

    /**
     * The parameter named documentType is sent as the raw q filter, so it must hold a complete
     * encoded query, not just a type name.
     */
    @GET("announce/app/search")
    fun getFAQSubject(
        @Query("lang") lang: String,
        @Query(value = "q", encoded = true) documentType: String,
        @Query("pageSize") pageSize: String = MAX_PAGE_SIZE
    ): Single<SimpleResponse<ServerHelpSubject>>

    @GET("announce/app/search")
    fun getFAQUnderSubject(
        @Query("lang") lang: String,
        @Query(value = "q", encoded = true) documentType: String,
        @Query("pageSize") pageSize: String = MAX_PAGE_SIZE
    ): Single<SimpleResponse<ServerUnderSubject>>

    @GET("announce/app/search")
    fun getFoodItems(
        @Query("lang") lang: String,
        @Query(value = "q", encoded = true) documentType: String,
        @Query(value = "orderings", encoded = true) ordering: String,
        @Query("pageSize") pageSize: String = MAX_PAGE_SIZE
    ): Single<PaginationResponse<FoodItem>>

    @GET("announce/app/search")
    fun getFoodMenuItems(
            @Query("lang") lang: String,
            @Query(value = "q", encoded = true) documentType: String,
            @Query(value = "orderings", encoded = true) ordering: String,
            @Query("pageSize") pageSize: String = MAX_PAGE_SIZE
    ): Single<PaginationResponse<ServerFoodMenuItem>>

    companion object {
        // Kept as a String because every pageSize parameter is typed String.
        const val MAX_PAGE_SIZE = "100"
    }
}
