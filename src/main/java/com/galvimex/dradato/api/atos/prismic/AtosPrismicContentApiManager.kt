/*
 * Fetches news, food menus, FAQ entries, events, points of interest, their categories and
 * contingents from a content backend, using Retrofit and RxJava. Queries are built as bracketed
 * predicate strings and URL-encoded. Every request goes through one lazily built service. News
 * calls share getNews, which parses each JSON result on its own and drops entries that fail to
 * parse. Paged sources are read with RxUtils.getAllPages until a page comes back empty. Most
 * public methods turn errors into empty results instead of failing, and food requests can be sent
 * to RgApi.prismicManager depending on the configured backup policy.
 */
package com.galvimex.dradato.api.atos.prismic

import android.content.Context
import android.util.Log

import com.bumptech.glide.Glide
import com.galvimex.dradato.R
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.api.atos.AtosInterceptor
import com.galvimex.dradato.models.help.ServerHelpSubject
import com.galvimex.dradato.models.help.ServerUnderSubject
import com.galvimex.dradato.models.help.SimpleResponse
import com.galvimex.dradato.models.init.InitConfig
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Response
import com.galvimex.dradato.models.map.Result
import com.galvimex.dradato.models.map.category.Category
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.models.prismic.food.FoodMenuItem
import com.galvimex.dradato.models.prismic.food.ServerFoodMenuItem
import com.galvimex.dradato.models.prismic.news.News
import com.galvimex.dradato.models.prismic.news.PaginationResponse
import com.galvimex.dradato.models.tickets.Contingent
import com.galvimex.dradato.ui.views.news.VideoFilterView
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.PageObservableProvider
import com.galvimex.dradato.utils.RxUtils
import com.galvimex.dradato.utils.enableTLS12IfNeeded
import com.galvimex.signretrofit.NetcoCurlInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The context supplies the fallback base URL resource and the interceptors, and its application
 * context is used for icon downloads.
 */
class AtosPrismicContentApiManager(private val context: Context) {

    companion object {

        const val NEWS_COUNT_PER_PAGE = 18
        const val POI_PAGE_SIZE = "100"
        const val IN_STADIA_NEWS_PAGE_LIMIT = "10"
        const val FIRST_PAGE = "1"
        /**
         * The mode is passed as the first argument to service.getNews; NEWS_INSTADIA_MODE also
         * makes getSingleNews and getOrdering sort by last rather than first publication date.
         */
        const val NEWS_INSTADIA_MODE = "app"
        const val NEWS_OUTSTADIA_MODE = "news"
        const val NEWS_START_PAGE = 1
        /**
         * getPoiQuery compares an id against this value to switch from a single-POI match to all
         * POI documents.
         */
        const val ANY = "any"
        /**
         * These orderings are passed as they are to getNews, but the event and POI requests
         * URL-encode them and turn "+" into "%20" first.
         */
        const val ORDERING_LAST_PUBLICATION_DATE = "[document.last_publication_date desc]"
        const val ORDERING_FIRST_PUBLICATION_DATE = "[document.first_publication_date desc]"
    }

    /**
     * The service is built on first use, so RgApi.config.atos is read only once; a later config
     * change does not alter the base URL or the interceptors. Interceptors run in the order added:
     * AtosInterceptor, PrismicBackupInterceptor, the curl logger with base logging off, then the
     * Chuck inspector.
     */
    private val service by lazy {
        val url = RgApi.config.atos?.url ?: context.getString(R.string.atos_base_url)
        val chuckInterceptor = NetcoCurlInterceptor.Builder().enableBaseLogging(false).build()
        val builder = OkHttpClient.Builder().enableTLS12IfNeeded()
            .addInterceptor(AtosInterceptor(context))
            .addInterceptor(PrismicBackupInterceptor())
            .addInterceptor(chuckInterceptor)
            .addInterceptor(ChuckInterceptor(context))

        // Retrofit tries converter factories in the order added, so the scalars converter takes
        // String bodies and parameters first and Gson handles the rest. The call adapter
        // subscribes every call on Schedulers.io().
        Retrofit.Builder().baseUrl(url)
            .client(builder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(RgApi.GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build().create(AtosPrismicContentApiService::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    fun getNewsById(newsId: String): Single<News> {
        return getSingleNews(NEWS_OUTSTADIA_MODE, newsId)
    }

    @Suppress("UNCHECKED_CAST")
    fun getInstadiaNewsById(newsId: String): Single<News> {
        return getSingleNews(NEWS_INSTADIA_MODE, newsId)
    }

    /**
     * Builds an exact uid predicate and keeps only the first parsed article. If nothing matches,
     * or the only match is dropped by getNews, first() throws NoSuchElementException inside map
     * and the Single fails.
     */
    private fun getSingleNews(mode: String, newsId: String): Single<News> {
        val encode = URLEncoder.encode("[[at(my.article.uid,\"$newsId\")]]", "UTF-8")
        return getNews(
            mode,
            encode,
            if (mode == NEWS_INSTADIA_MODE) ORDERING_LAST_PUBLICATION_DATE else ORDERING_FIRST_PUBLICATION_DATE,
            null,
            null
        ).map { newsList ->
            newsList.first()
        }
    }

    /**
     * Passes the caller's page and pageLimit to the backend unchanged, and runs
     * GetOutStadiaNewsConsumer with the type and page after each successful load.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOutStadiaNews(
        type: String,
        page: String,
        pageLimit: String,
        videoType: String
    ): Single<List<News>> {
        return getNews(
            NEWS_OUTSTADIA_MODE,
            getNewsQuery(type, videoType),
            getOrdering(NEWS_OUTSTADIA_MODE, type),
            page,
            pageLimit
        ).doOnSuccess(GetOutStadiaNewsConsumer(type, page))
    }

    private fun getNewsQuery(type: String, videoType: String): String {
        val defaultQueryForNews = getDefaultQueryMedia(type)
        return getQueryNews(type, videoType, defaultQueryForNews)
    }

    /**
     * Example: for type "article" the encoded text is
     * "[[at(my.article.in_apps,\"yes\")][not(my.article.visible_in_news_feed,\"no\")]]". For
     * "video" with the MORE filter, HIGHLIGHTS and INTERVIEWS are excluded. Any other video filter
     * must match exactly. An empty videoType falls through to the in_apps filter alone.
     */
    private fun getQueryNews(type: String, videoType: String, defaultQueryForNews: String): String {
        val query = when {
            type == "video" && videoType.isNotEmpty() -> {
                val queryType = when (videoType) {
                    VideoFilterView.VideoType.MORE.value -> getMoreVideoTypeQuery(type)
                    else -> getOtherVideoTypeQuery(type, videoType)
                }
                "[$defaultQueryForNews$queryType]"
            }
            type == "article" -> "[$defaultQueryForNews${getVisibleNewsQuery()}]"
            else -> "[$defaultQueryForNews]"
        }
        // The whole predicate is encoded once here, so callers must not encode it again.
        return URLEncoder.encode(query, "UTF-8")
    }

    /**
     * Only article documents that are not marked hidden from the feed are queried. Any error,
     * whether from the request or from InStadiaNewsMapper, becomes an empty list, so the in-stadia
     * screen never receives a failure.
     */
    fun getInStadiaNews(page: String, pageLimit: String): Single<List<News>> {
        val encode =
            URLEncoder.encode(
                "[${getVisibleNewsQuery()}[any(document.type, [\"article\"])]]",
                "UTF-8"
            )
        return getNews(
            NEWS_INSTADIA_MODE,
            encode,
            getOrdering(NEWS_INSTADIA_MODE),
            page,
            pageLimit
        ).map(InStadiaNewsMapper(page)
        ).onErrorResumeNext { _: Throwable -> Single.just(emptyList<News>()) }
    }

    /**
     * In-stadia ordering always uses the article fields whatever the type. Outstadia ordering uses
     * the given type: for "video" it is "[my.video.top_article_in_apps desc,
     * document.first_publication_date desc]". In both, top articles sort ahead of the date.
     */
    private fun getOrdering(mode: String, type: String = "article"): String {
        return if (mode == NEWS_INSTADIA_MODE) {
            "[my.article.top_article_in_apps desc, document.last_publication_date desc]"
        } else {
            "[my.$type.top_article_in_apps desc, document.first_publication_date desc]"
        }
    }

    /**
     * Matches documents tagged with the player name that are also flagged in_apps "yes" for the
     * given type. No page or limit is sent.
     */
    fun getNewsByPlayerName(playerName: String, type: String): Single<List<News>> {
        val encode = URLEncoder.encode(
            "[[at(document.tags,[\"$playerName\"])][at(my.$type.in_apps,\"yes\")]]",
            "UTF-8"
        )
        return getNews(NEWS_OUTSTADIA_MODE, encode, ORDERING_FIRST_PUBLICATION_DATE, null, null)
    }

    /**
     * Every news query ends here. The page and pageLimit may be null for the single-document and
     * player lookups.
     */
    private fun getNews(
        mode: String,
        encodedQuery: String,
        ordering: String,
        page: String?,
        pageLimit: String?
    ): Single<List<News>> {
        return service.getNews(mode, AppUtils.localeForPrismic, encodedQuery, ordering, page, pageLimit)
            .map {
                // Non-video items are always kept, but videos without a videoId are dropped. For
                // example, three results with one such video yield two items.
                parseNewsList(it.results).filter({ it.type != "video" || it.videoId != null })
            }
    }

    /**
     * Each element is parsed on its own, so a malformed item is skipped rather than failing the
     * whole list. A null list gives an empty result.
     */
    private fun parseNewsList(jsonList: List<JsonElement>?): MutableList<News> {
        val newsList = mutableListOf<News>()
        jsonList?.forEach getNews@{ element: JsonElement ->
            try {
                newsList.add(RgApi.GSON.fromJson(element, News::class.java))
            } catch (e: JsonSyntaxException) {
                // all not structural json will be ignored
            }
        }
        return newsList
    }

    /**
     * Errors become an empty list here, so menus can still be built without any food items.
     */
    private fun getFoodItems(): Single<List<FoodItem>> {
        val request = service.getFoodItems(
            AppUtils.localeForPrismic,
            getQueryDocumentType("food_item"),
            ORDERING_LAST_PUBLICATION_DATE
        )
        return makeRequest(request, RgApi.prismicManager.getFoodItems()).onErrorReturn { emptyList() }
    }

    private fun getFoodMenuItems(): Single<List<ServerFoodMenuItem>> {
        val request = service.getFoodMenuItems(
            AppUtils.localeForPrismic,
            getQueryDocumentType("menu"),
            ORDERING_LAST_PUBLICATION_DATE
        )
        // Unlike getFoodItems, this call catches no errors, so a failure reaches the zip in
        // getMenus.
        return makeRequest(request, RgApi.prismicManager.getMenuItems())
    }

    /**
     * If either source fails the whole result is empty, and MenusStorer still runs with that
     * empty list.
     */
    fun getMenus(): Single<List<FoodMenuItem>> = Single.zip(
        RgApi.atosPrismicContentApiManager.getFoodItems(),
        RgApi.atosPrismicContentApiManager.getFoodMenuItems(),
        MenusZipFunction()
    ).onErrorReturn { emptyList() }.doOnSuccess(MenusStorer)

    /**
     * With policy ALWAYS, only the backup request is used. With ENABLED, the primary request runs
     * first and the backup runs if it fails. With any other policy, or no atos config, only the
     * primary runs. Null results map to an empty list.
     */
    private fun <T> makeRequest(
        request: Single<PaginationResponse<T>>,
        prismicRequest: Single<PaginationResponse<T>>
    ): Single<List<T>> {
        var req: Single<PaginationResponse<T>> = request
        when {
            RgApi.config.atos?.getPrismicBackupPolicy() == InitConfig.PrismicBackupPolicy.ALWAYS -> req =
                prismicRequest
            RgApi.config.atos?.getPrismicBackupPolicy() == InitConfig.PrismicBackupPolicy.ENABLED -> {
                req = req.onErrorResumeNext { _: Throwable -> prismicRequest }
            }
        }
        return req.map { it.results ?: emptyList() }
    }

    /**
     * A failed request yields a default SimpleResponse instead of an error, and
     * getFAQUnderSubjects below does the same.
     */
    fun getFAQSubjects(): Single<SimpleResponse<ServerHelpSubject>> {
        return service.getFAQSubject(AppUtils.localeForPrismic, getQueryDocumentType("faq_subject"))
            .onErrorReturn { SimpleResponse<ServerHelpSubject>() }
    }

    fun getFAQUnderSubjects(): Single<SimpleResponse<ServerUnderSubject>> {
        return service.getFAQUnderSubject(
            AppUtils.localeForPrismic,
            getQueryDocumentType("faq_undersubject")
        ).onErrorReturn { SimpleResponse<ServerUnderSubject>() }
    }

    /**
     * Example: "food_item" becomes "[[at(document.type,\"food_item\")]]". This text is not
     * URL-encoded here, unlike the news queries.
     */
    fun getQueryDocumentType(type: String): String {
        return "[[at(document.type,\"$type\")]]"
    }

    /**
     * Pages start at "1" and follow the page number the server returns plus one, until a page has
     * zero results. A failure on any page falls back to EmptyEventsFallback.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getEventsFromApi(): Single<Map<String, Collection<Event>>> {
        // After paging, each page's results are flattened into events, narrowed by
        // OngoingEventPredicate and grouped into a multimap keyed by EventCategoryMapper.
        return RxUtils.getAllPages(FIRST_PAGE, object : PageObservableProvider<Response<Event>, String> {
            override fun getObservable(pageParams: String): Observable<Response<Event>> {
                // URLEncoder writes spaces as "+", so they are swapped for "%20" to keep the
                // spaces in the ordering percent-encoded.
                return service.getEvents(
                    AppUtils.localeForPrismic,
                    URLEncoder
                        .encode(ORDERING_LAST_PUBLICATION_DATE, "UTF-8")
                        .replace("+", "%20"),
                    pageParams,
                    POI_PAGE_SIZE
                )
            }

            override fun hasNewPage(result: Response<Event>): Boolean {
                return result.resultsSize != 0
            }

            override fun getNextPageParams(result: Response<Event>): String {
                return (result.page + 1).toString()
            }

        }).flatMap(ResultsToObservable).map(ResultToEvent).filter(OngoingEventPredicate)
            .toMultimap(EventCategoryMapper).onErrorReturn(EmptyEventsFallback)
    }

    /**
     * Reads the stored events through AllEventsCallable; any failure gives an empty list.
     */
    fun getEventsFromDataBase(): Single<List<Event>> = Single.fromCallable(AllEventsCallable)
        .onErrorResumeNext { _: Throwable ->
            Single.just(emptyList<Event>())
        }

    /**
     * Each source has its own error fallback, so EventsZipFunction receives the API map and the
     * database list even when one of them failed.
     */
    fun getEvents(): Single<Map<String, Collection<Event>>> {
        return Single.zip(getEventsFromApi(), getEventsFromDataBase(), EventsZipFunction())
    }

    /**
     * Asks for the activity document with the given id, reading only page "1" with a page size of
     * 100, and maps the response through EventByIdMapper.
     */
    fun getEventsById(id: String): Observable<Result<Event>> {
        var query = getActivityByIdQuery(id)
        query = URLEncoder.encode(query, "UTF-8")
        return service.getEventsWithQuery(
            query,
            AppUtils.localeForPrismic,
            URLEncoder
                .encode(ORDERING_LAST_PUBLICATION_DATE, "UTF-8")
                .replace("+", "%20"),
            "1",
            POI_PAGE_SIZE
        ).map(EventByIdMapper)
    }

    /**
     * Reads only the first page for the chosen query and emits its first element. An empty page
     * makes first() throw, so the Observable errors.
     */
    fun loadPoiById(id: String, type: Int): Observable<Result<Poi>> {
        val query = getQueryByType(type, id)
        return getPoiByQuery(query, FIRST_PAGE).map { categories ->
            categories.first()
        }
    }

    /**
     * "news" is the same value as NEWS_OUTSTADIA_MODE. As in loadPhotosUID, the Single fails when
     * no document with the uid is returned.
     */
    fun loadVideoByUID(uid: String): Single<News> {
        val encode = URLEncoder.encode("[[at(my.video.uid,\"$uid\")]]", "UTF-8")
        return getNews("news", encode, ORDERING_FIRST_PUBLICATION_DATE, null, null).map { news ->
            news.first()
        }
    }

    fun loadPhotosUID(uid: String): Single<News> {
        val encode = URLEncoder.encode("[[at(my.photo-gallery.uid,\"$uid\")]]", "UTF-8")
        return getNews("news", encode, ORDERING_FIRST_PUBLICATION_DATE, null, null).map { news ->
            news.first()
        }
    }

    /**
     * A new map is passed to LoadPoisZipFunction on each call, so results from separate calls
     * never share state. The three sources are combined only after all of them succeed.
     */
    fun loadPois(id: String, isNavigation: Boolean, type: Int): Single<Map<Category, List<Result<Poi>>>> {
        val pois = mutableMapOf<Category, List<Result<Poi>>>()
        return Single.zip(
            getPoiCategories(isNavigation),
            getPois(id, type),
            getEvents(),
            LoadPoisZipFunction(pois)
        )
    }

    fun loadContingents(): Single<List<Contingent>> {
        return service.getContingents(AppUtils.localeForPrismic)
            .map { it.results?.map { it.data } }
    }

    /**
     * The page count is kept on the client: requests go "1", "2", "3" and so on, and the server's
     * page number is ignored. Paging stops when a page is empty. Pages are flattened by
     * GetPoisFunction, and any error discards every page already fetched and returns an empty
     * list.
     */
    private fun getPois(id: String, type: Int): Single<List<Result<Poi>>> {

        // Each call has its own counter, captured and changed by the provider object below.
        // Because ++page increments before toString, the first follow-up request is "2".
        var page = 1
        val query = getQueryByType(type, id)

        return RxUtils.getAllPages(page.toString(), object : PageObservableProvider<List<Result<Poi>>, String> {
            override fun getObservable(pageParams: String): Observable<List<Result<Poi>>> {
                return getPoiByQuery(query, pageParams)
            }

            override fun hasNewPage(result: List<Result<Poi>>): Boolean {
                return result.size != 0
            }

            override fun getNextPageParams(result: List<Result<Poi>>): String {
                return (++page).toString()
            }
        }).flatMap(GetPoisFunction).toList().onErrorReturn { emptyList<Result<Poi>>() }
    }

    /**
     * The query is encoded with URLEncoder as it is, while the ordering also has its "+" turned
     * into "%20". The response is converted by GetPoiByQueryFunction.
     */
    private fun getPoiByQuery(query: String, page: String): Observable<List<Result<Poi>>> {
        var query = query
        query = URLEncoder.encode(query, "UTF-8")
        return service.getPois(
            AppUtils.localeForPrismic,
            query,
            URLEncoder
                .encode(ORDERING_LAST_PUBLICATION_DATE, "UTF-8")
                .replace("+", "%20"),
            page,
            POI_PAGE_SIZE
        ).map(GetPoiByQueryFunction)
    }

    /**
     * Pages are read the same way as events. All pages are gathered into a list, passed through
     * GetPoiCategoriesFunction, then filtered, sorted by CategoryOrderComparator and given local
     * icon paths.
     */
    private fun getPoiCategories(isNavigation: Boolean): Single<List<Result<Category>>> {
        return RxUtils.getAllPages(FIRST_PAGE, object : PageObservableProvider<Response<Category>, String> {
            override fun getObservable(pageParams: String): Observable<Response<Category>> {
                return service.getPoiCategories(
                    AppUtils.localeForPrismic,
                    URLEncoder
                        .encode(ORDERING_LAST_PUBLICATION_DATE, "UTF-8")
                        .replace("+", "%20"),
                    pageParams,
                    POI_PAGE_SIZE
                )
            }

            override fun hasNewPage(result: Response<Category>): Boolean {
                return result.resultsSize != 0
            }

            override fun getNextPageParams(result: Response<Category>): String {
                return (result.page + 1).toString()
            }

        }).toList().flatMapObservable(GetPoiCategoriesFunction).flatMap { categories ->
            val sortedCategories = categories.result?.filter {
                val isEnabled = it.data?.isEnabled ?: false
                // Outside navigation a category is kept only when its isNavigation is explicitly
                // false. For example, isNavigation null gives null?.not(), which resolves to
                // false, so that category is dropped. In navigation, every enabled category is
                // kept.
                val shouldBeInCompareList = if (isNavigation) true else it.data?.isNavigation?.not() ?: false
                isEnabled && shouldBeInCompareList
            }?.sortedWith(CategoryOrderComparator())
            Observable.fromIterable(sortedCategories?.map { sortedCategory ->
                val url = sortedCategory.data?.icon?.url
                // the icon is downloaded only when the category has an icon url
                if (!url.isNullOrEmpty()) {
                    // loadIcon blocks until Glide finishes, so the icons are downloaded one after
                    // another on the thread that delivers the categories.
                    sortedCategory.data?.icon?.pathIcon = loadIcon(sortedCategory)
                }
                sortedCategory
            })
        }.toList().onErrorReturn(GetPoiCategoriesErrorHandler)
    }

    /**
     * Returns the absolute path of the file Glide downloaded. On InterruptedException it logs and
     * returns an empty path. Other exceptions from get(), such as ExecutionException, propagate
     * and end in GetPoiCategoriesErrorHandler.
     */
    private fun loadIcon(poiCategory: Result<Category>) = try {
        Glide.with(context.applicationContext).download(poiCategory.data?.icon?.url).submit()
            .get().absolutePath
    } catch (exception: InterruptedException) {
        Log.i("Glide", "InterruptedException", exception)
        ""
    }

    /**
     * Type codes: 1 matches the short poi id, 2 the document id, 3 selects food-withdrawal POIs
     * and ignores the id, 5 matches the uid, and any other value returns all POIs.
     */
    private fun getQueryByType(type: Int, id: String): String {
        return when (type) {
            3 -> getPoiFoodWithdrawalQuery()
            1 -> getPoiQueryByShortId(id)
            2 -> getPoiQueryByLongId(id)
            5 -> getPoiQueryByUID(id)
            else -> getAllPoiQuery()
        }
    }

    private fun getPoiQueryByLongId(id: String): String {
        return "[[at(document.id, \"$id\")]]"
    }

    private fun getPoiQueryByUID(id: String): String {
        return "[[at(my.poi.uid, \"$id\")]]"
    }

    private fun getPoiQueryByShortId(id: String): String {
        return "[[at(my.poi.id, \"$id\")]]"
    }

    /**
     * With ANY the query returns every POI document; otherwise it matches the short poi id, as in
     * getPoiQueryByShortId.
     */
    private fun getPoiQuery(id: String): String {
        return if (id == ANY) "[[at(document.type, \"poi\")]]" else "[[at(my.poi.id, \"$id\")]]"
    }

    /**
     * Example: "video" gives "[at(my.video.in_apps,\"yes\")]", which getQueryNews puts ahead of
     * any type-specific filter.
     */
    private fun getDefaultQueryMedia(type: String): String = "[at(my.$type.in_apps,\"yes\")]"

    /**
     * Used for the MORE video filter, so it returns every in-app video that is neither HIGHLIGHTS
     * nor INTERVIEWS.
     */
    private fun getMoreVideoTypeQuery(type: String): String =
        "[not(my.$type.type,\"HIGHLIGHTS\")][not(my.$type.type,\"INTERVIEWS\")]"

    private fun getOtherVideoTypeQuery(type: String, videoType: String): String =
        "[at(my.$type.type,\"$videoType\")]"

    private fun getActivityByIdQuery(id: String): String {
        return "[[at(document.type, \"activity\")][at(document.id, \"$id\")]]"
    }

    private fun getAllPoiQuery(): String {
        return "[[at(document.type, \"poi\")]]"
    }

    private fun getPoiFoodWithdrawalQuery(): String {
        return "[[at(document.type, \"poi\")][at(my.poi.is_food_withdrawal, \"true\")]]"
    }

    /**
     * Shared by the article feed query and the in-stadia query, so both exclude articles whose
     * visible_in_news_feed is "no".
     */
    private fun getVisibleNewsQuery(): String = "[not(my.article.visible_in_news_feed,\"no\")]"

}
