/*
 * Fetches Prismic content through a Retrofit service that is built lazily, covering activities,
 * points of interest, POI categories, menu items and food items. Every query first asks for refs
 * through `refs` and passes a ref from that answer into the content request. Activities, POIs and
 * categories are read page by page with blocking calls inside `flatMap`, collected into local
 * lists until a page reports zero results. `getPoiMap` zips categories with POIs into a
 * category-keyed map, and the category pass downloads icons through Glide so each icon also gets a
 * local file path.
 */
package com.galvimex.dradato.api.prismic

import android.content.Context

import com.bumptech.glide.Glide
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Result
import com.galvimex.dradato.models.map.category.Category
import com.galvimex.dradato.models.prismic.Prismic
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.models.prismic.food.ServerFoodMenuItem
import com.galvimex.dradato.models.prismic.news.PaginationResponse
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.enableTLS12IfNeeded
import com.galvimex.signretrofit.NetcoCurlInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class PrismicApiManager(private val context: Context) {

    companion object {
        /**
         * Sent as the page-size parameter of every paged request; it is a string because the
         * service methods take string parameters.
         */
        const val POI_PAGE_SIZE = "100"
    }

    val baseUrl = "https://fft-rg-app.cdn.prismic.io/api/"

    /**
     * Built on first access and reused for every later call on this manager.
     */
    private val service: PrismicApiService by lazy {
        createService()
    }

    private fun createService(): PrismicApiService {
        val logging = NetcoCurlInterceptor.Builder()
                .enableBaseLogging(false)
                .build()

        // Adds a curl-style logging interceptor with base logging off, then Chuck, which records
        // traffic using the given context.
        val client = OkHttpClient.Builder().enableTLS12IfNeeded()
                .addInterceptor(logging)
                .addInterceptor(ChuckInterceptor(context))

        // Scalars is registered before Gson, so string bodies go to scalars and model types to
        // Gson; Rx calls are subscribed on the io scheduler.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(RgApi.GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()

        return retrofit.create(PrismicApiService::class.java)
    }

    /**
     * Each read starts a new request, and a missing access token is sent as an empty string.
     */
    private val refs: Single<Prismic>
        get() = service.getRef(RgApi.config.prismic?.application?.accessToken ?: "")

    /**
     * Same request as `refs`, returned as a Retrofit Call for callers that execute it themselves.
     */
    val refsV2: Call<Prismic>
        get() = service.getRefv2(RgApi.config.prismic?.application?.accessToken ?: "")

    /**
     * Emits a map from each category to the activities carrying it.
     */
    fun getActivities(): Single<Map<String, Collection<Event>>> {
        val activities = ArrayList<Event>()

        // Pages are 1-based, and page advances by one after each response is handled.
        var page = 1
        var resultSize = 0

        return refs.flatMap {
            // Fetch pages synchronously until an empty page is returned
            do {
                // The predicate selects `activity` documents, and the ordering is last publication
                // date descending. URLEncoder turns spaces into "+", so the replace yields "%20",
                // as in "[document.last_publication_date%20desc]". The ref comes from index 1 of
                // the refs list.
                service.getActivities(RgApi.config.prismic?.application?.accessToken ?: "",
                        AppUtils.getLocaleForPrismic(), URLEncoder.encode("[[any(document.type, [\"activity\"])]]", "UTF-8"),
                        URLEncoder.encode("[document.last_publication_date desc]", "UTF-8").replace("+", "%20"),
                        page.toString(), POI_PAGE_SIZE, it.refs?.get(1)?.ref ?: ""
                )
                        .map { response ->
                            page++
                            resultSize = response.resultsSize
                            // Only results whose data is non-null are added.
                            response.result?.map { result ->
                                result.data?.let {
                                    activities.add(it)
                                }
                            }
                        }.blockingGet()

            } while (resultSize != 0)

            // Activities with a null category are dropped. For example, A and B in category X plus
            // C with no category give {X: [A, B]}.
            Single.just(activities)
                    .flatMapObservable { Observable.fromIterable(it) }
                    .filter { it.category != null }
                    .toMultimap { it.category!! }
        }
    }

    /**
     * Pages through `poi` documents in the same way as getActivities and returns them as a flat
     * list.
     */
    private fun getPois(): Single<List<Poi>> {
        val result = ArrayList<Poi>()

        var page = 1
        var resultSize = 0

        return refs.flatMap {
            do {
                service.getPois(RgApi.config.prismic?.application?.accessToken ?: "",
                        AppUtils.getLocaleForPrismic(), URLEncoder.encode("[[any(document.type, [\"poi\"])]]", "UTF-8"),
                        URLEncoder.encode("[document.last_publication_date desc]", "UTF-8").replace("+", "%20"),
                        page.toString(), POI_PAGE_SIZE, it.refs?.get(1)?.ref ?: ""
                )
                        .map { response ->
                            page++
                            resultSize = response.resultsSize
                            response.result?.map { r -> r.data?.let { result.add(it) } }
                        }.blockingGet()

            } while (resultSize != 0)

            Single.just<List<Poi>>(result)
                    .onErrorReturn { ArrayList() }
        }
    }

    private fun getPoiCategories(): Single<List<Result<Category>>> {
        val result = ArrayList<Result<Category>>()

        var page = 1
        var resultSize = 0

        return refs.flatMap {
            do {
                service.getPoiCategories(RgApi.config.prismic?.application?.accessToken ?: "",
                        AppUtils.getLocaleForPrismic(), URLEncoder.encode("[[any(document.type, [\"poi_category\"])]]", "UTF-8"),
                        URLEncoder.encode("[document.last_publication_date desc]", "UTF-8").replace("+", "%20"),
                        page.toString(), POI_PAGE_SIZE, it.refs?.get(1)?.ref ?: ""
                )
                        .map { response ->
                            page++
                            resultSize = response.resultsSize
                            response.result?.let {
                                // Keeps a category only when isEnabled is exactly true and
                                // isNavigation is not true, so a null isNavigation counts as
                                // non-navigation.
                                result.addAll(it.filter { r -> r.data?.isEnabled == true && r.data?.isNavigation != true })
                            }
                        }.blockingGet()

            } while (resultSize != 0)

            // Sorted by title before icons load, and Kotlin's sortedBy puts null titles first.
            Single.just(result.sortedBy { r -> r.data?.title })
                    .flatMapObservable { Observable.fromIterable(it) }
                    .map { poiCategory ->

                        poiCategory.data?.icon?.url?.let {
                            // Icons are fetched only for non-empty URLs, one after another on the
                            // emitting thread.
                            if (it.isNotEmpty()) {
                                loadIcon(poiCategory)
                            }
                        }

                        poiCategory
                    }
                    .toList()
                    .onErrorReturn { emptyList() }
        }
    }

    /**
     * Downloads the icon through Glide, blocks on get() until the file is ready, then writes its
     * absolute path into pathIcon on the same category object.
     */
    private fun loadIcon(poiCategory: Result<Category>) {
        Glide.with(context.applicationContext)
                .download(poiCategory.data?.icon?.url)
                .submit()
                .get()
                .let {
                    poiCategory.data?.icon?.pathIcon = it.absolutePath
                }
    }

    fun getPoiMap(): Single<Map<Category, List<Poi>>> {
        // A LinkedHashMap keeps categories in the title order coming from getPoiCategories.
        val map = LinkedHashMap<Category, List<Poi>>()
        return Single.zip(
                getPoiCategories(),
                getPois(),
                BiFunction {
                    categories: List<Result<Category>>, pois: List<Poi> ->
                    categories.forEach {
                        // A POI belongs to a category when its category id equals the category
                        // result's id. With categories A (id 1) and B (id 2) and POIs with ids 1,
                        // 1 and 3, the map is {A: two POIs}. B is left out, and the POI with id 3
                        // is dropped.
                        val poiList = pois.filter { poi ->
                            poi.category?.id == it.id
                        }
                        if (poiList.isNotEmpty() && it.data != null) {
                            map[it.data!!] = poiList
                        }
                    }
                    map
                }
        )
    }

    /**
     * Food
     */

    fun getMenuItems(): Single<PaginationResponse<ServerFoodMenuItem>> = refs.flatMap {
        // Makes one request with no paging and uses the first ref instead of index 1.
        service.getMenuItems(RgApi.config.prismic?.application?.accessToken ?: "",
                AppUtils.getLocaleForPrismic(), it.refs?.first()?.ref ?: "")
    }

    /**
     * Like getMenuItems, this makes a single request with the first ref.
     */
    fun getFoodItems(): Single<PaginationResponse<FoodItem>> = refs.flatMap {
        service.getFoodItems(RgApi.config.prismic?.application?.accessToken ?: "",
                AppUtils.getLocaleForPrismic(), it.refs?.first()?.ref ?: "")
    }
}
