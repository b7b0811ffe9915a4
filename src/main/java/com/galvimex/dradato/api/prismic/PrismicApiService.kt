/*
 * Declares Retrofit calls to a Prismic content API: the v2 root, and a shared documents/search
 * endpoint that each method maps onto a different model. The activity, POI category and POI
 * searches take the same parameters and differ only in their response type. The filter passed in
 * therefore decides which documents come back. The menu and food item searches fix their filter in
 * the path and take only the token, language and ref.
 */
package com.galvimex.dradato.api.prismic

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Response
import com.galvimex.dradato.models.map.category.Category
import com.galvimex.dradato.models.prismic.Prismic
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.models.prismic.food.ServerFoodMenuItem
import com.galvimex.dradato.models.prismic.news.PaginationResponse
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PrismicApiService {

    @GET("v2")
    fun getRef(@Query("access_token") accessToken: String): Single<Prismic>

    /**
     * Same request as getRef, but returned as a Call for execute or enqueue outside an Rx chain.
     */
    @GET("v2")
    fun getRefv2(@Query("access_token") accessToken: String): Call<Prismic>

    /**
     * encoded = true sends q and orderings without further URL-encoding, so callers must pass them
     * already encoded; page and pageSize are sent as strings.
     */
    @GET("v2/documents/search")
    fun getActivities(@Query("access_token") accessToken: String,
                      @Query("lang") lang: String,
                      @Query(value = "q", encoded = true) filter: String,
                      @Query(value = "orderings", encoded = true) ordering: String,
                      @Query("page") page: String,
                      @Query("pageSize") pageSize: String,
                      @Query("ref") ref: String): Single<Response<Event>>

    @GET("v2/documents/search")
    fun getPoiCategories(@Query("access_token") accessToken: String,
                         @Query("lang") lang: String,
                         @Query(value = "q", encoded = true) filter: String,
                         @Query(value = "orderings", encoded = true) ordering: String,
                         @Query("page") page: String,
                         @Query("pageSize") pageSize: String,
                         @Query("ref") ref: String): Single<Response<Category>>

    @GET("v2/documents/search")
    fun getPois(@Query("access_token") accessToken: String,
                @Query("lang") lang: String,
                @Query(value = "q", encoded = true) filter: String,
                @Query(value = "orderings", encoded = true) ordering: String,
                @Query("page") page: String,
                @Query("pageSize") pageSize: String,
                @Query("ref") ref: String): Single<Response<Poi>>

    /**
     * The document type filter is fixed in the path, and Retrofit appends access_token, lang and
     * ref after it; no page or pageSize is sent.
     */
    @GET("v2/documents/search?q=[[at(document.type, \"menu\")]]")
    fun getMenuItems(@Query("access_token") accessToken: String,
                     @Query("lang") lang: String,
                     @Query("ref") ref: String): Single<PaginationResponse<ServerFoodMenuItem>>

    @GET("v2/documents/search?q=[[at(document.type, \"food_item\")]]")
    fun getFoodItems(@Query("access_token") accessToken: String,
                     @Query("lang") lang: String,
                     @Query("ref") ref: String): Single<PaginationResponse<FoodItem>>

}
