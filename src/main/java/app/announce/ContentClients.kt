package app.announce

import analytics.RemoteConfigRepository
import androidx.room.RoomDatabase
import api.model.Article
import app.api.model.TicketConfigData
import app.callbacks5.DataCallback
import app.db.ticket.TicketDatabase
import app.model4.ResultItem
import app.network.interceptor.HeaderInjector
import app.timing.TimedEntry
import com.galvimex.dradato.models.db.AppDatabase
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ve.HeaderState

/*
 * The names under which ContentRepository builds and calls the content backend.
 */

/**
 * A client of the content backend at [baseUrl]: [interceptors] run in their order, [gson] reads the bodies
 * and Rx calls run on the io scheduler. [remoteConfig] is the repository's; the client reads nothing from it.
 */
fun retrofitClient(baseUrl: String, remoteConfig: RemoteConfigRepository, interceptors: List<Interceptor>, gson: Gson): Retrofit =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()

/** The content client's interceptors, as ServiceFactory's client builder adds them: headers, then the refresh quota. */
fun ContentRepository.getCommonInterceptors(): List<Interceptor> = listOf(HeaderInjector(1), configProvider)

/** The second client's interceptors: the same headers without the refresh quota, so that every call reaches the network. */
fun ContentRepository.getCommonNetworkInterceptors(): List<Interceptor> = listOf(HeaderInjector(1))

/** The in-stadium home page's configuration. */
suspend fun AnnounceApi.getHighlights(lang: String) = fetchInstadiaHomePage(lang)

/** The in-stadium home page's alert message. */
suspend fun AnnounceApi.getFeatured(lang: String) = fetchHomePageAlert(lang)

/** The tickets pages: the labels of the ticket screens. */
fun AnnounceApi.getGaming(lang: String) = fetchTicketsPage(lang)

/** The DAO that reads the TicketConfigDb table: the ticket DAO. */
fun AppDatabase.ticketConfigDao(): TicketDatabase = ticketDao()

/** The Room database that the ticket DAO's queries run on. */
val TicketDatabase.database: RoomDatabase get() = roomDatabase

/** The latest articles of one page, in the order the search sorted them (pinned top articles first). */
fun NewsSearchItem.mapToLatestUiArticles(page: String): List<Article> = toList()

/**
 * The articles of one page of a news category, which the query already filtered by [category]; the news filter's
 * pages are stored (the first replacing those stored) for the article screen opened by a news uid.
 */
fun NewsSearchItem.mapToByHeaderStateNews(page: Int, category: HeaderState): List<Article> =
    toList().also { DataCallback(page, 2, category)(it) }

/** The articles related to an article. */
fun NewsSearchItem.mapToRelatedArticle(): List<Article> = toList()

/** The tickets page as the one stored ticket configuration row (id 12345, the row TicketQueryFunction reads). */
fun ResultItem<TicketConfigData>.mapToDomainGaming(): TimedEntry = TimedEntry(12345L, data as TicketConfigData)

/** One page of documents of the content [mode] (a section: "news", "app") that [query] selects, sorted by [sort]. */
fun AnnounceApi.searchByMode(mode: String, lang: String, query: String, sort: String, page: String?, pageLimit: String?) =
    searchByMode(mode, lang, query, sort, page, pageLimit)
