/*
 * Fetches announcement content (highlights, featured items, the gaming section, news searches and
 * the home page configuration) from a remote API and maps each response into app models. Every
 * call reads an AnnounceApi out of lazyApi.h and passes the current locale tag. All news lookups
 * go through queryNews, which calls searchByMode and maps each response with gson. The public
 * finders only choose the section, predicate query, sort and paging, then map the result further.
 * Separately, a companion function exposes the stored ticket configuration as a Room flow.
 */
package app.announce

import analytics.LocaleUtils
import analytics.RemoteConfigRepository
import api.model.Article
import android.app.Application
import androidx.appcompat.widget.n4
import app.core.CollectFlow
import app.db.ticket.TicketQueryFunction
import app.home3.TransformingCollector
import app.ticket.TicketConfigEntity
import kotlinx.coroutines.flow.Flow
import app.mapper.toDetail
import cj.TransformedSingle
import com.google.gson.Gson
import java.net.URLEncoder
import network.quota.RefreshQuotaInterceptor
import request.DataSource
import ve.HeaderState

class ContentRepository(

    val application: Application,
    val configProvider: RefreshQuotaInterceptor,
    val sessionStore: RemoteConfigRepository,
    val gson: Gson

    ) {

    companion object {

        const val NEWS_SECTION_NAME = "news"

        /**
         * Page size for category and tag searches; it is sent to the API as a string.
         */
        const val NEWS_ITEM_PER_PAGE = 18

        /**
         * The app section is used by getLatestArticles. In getRelatedArticles it switches the sort
         * to last publication date.
         */
        const val APP_SECTION_NAME = "app"

        // Emits the stored ticket configuration, re-queried whenever the TicketConfigDb table changes
        @Suppress("UNCHECKED_CAST")
        fun observeTicketConfig(): Flow<TicketConfigEntity?> {
            // Throws when the shared database has not been assigned yet, so this must not be
            // called before that happens.
            val database = com.bumptech.glide.AppHelpers.d
                ?: throw UninitializedPropertyAccessException("lateinit property db has not been initialized")
            val dao = database.ticketConfigDao()
            // Only the TicketConfigDb table is observed, so writes to other tables do not trigger
            // a new query.
            val flow = androidx.room.coroutines.createFlow(dao.database, false, arrayOf("TicketConfigDb"), TicketQueryFunction(dao, 0))
            return TransformingCollector(CollectFlow(flow, 6), 1) as Flow<TicketConfigEntity?>
        }
    }


    /**
     * Both lambdas build a client with the same endpoint, remote config and gson. They differ only
     * in taking the common interceptors or the common network interceptors.
     */
    val lazyApi = n4(
        application,
        AnnounceApi::class.java,
        {
            retrofitClient(
                baseUrl = configProvider.getHttpEndpoint(),
                remoteConfig = sessionStore,
                interceptors = getCommonInterceptors(),
                gson = gson
            )
        },
        {
            retrofitClient(
                baseUrl = configProvider.getHttpEndpoint(),
                remoteConfig = sessionStore,
                interceptors = getCommonNetworkInterceptors(),
                gson = gson
            )
        }

    )


    /**
     * Takes the first result. A null results list throws NullPointerException and an empty one
     * throws NoSuchElementException; fetchFeatured and fetchGamingSection behave the same way.
     */
    suspend fun fetchHighlights() =
        ((lazyApi.h as Lazy<*>).value as AnnounceApi).getHighlights(LocaleUtils.getLocaleTag()).results!!.first()


    suspend fun fetchFeatured() =
        ((lazyApi.h as Lazy<*>).value as AnnounceApi).getFeatured(LocaleUtils.getLocaleTag()).results!!.first()



    /**
     * Searches the app section for articles not flagged out of the news feed, with top articles
     * first and then the most recently published. Each response is asserted non-null and mapped
     * with the requested page.
     */
    fun getLatestArticles(
        page: String,
        pageLimit: String
    ) = queryNews(
        section = APP_SECTION_NAME,
        query = URLEncoder.encode(
            "[[not(my.article.visible_in_news_feed,\"no\")][any(document.type, [\"article\"])]]",
            "UTF-8"
        ),
        sort = "[my.article.top_article_in_apps desc, document.last_publication_date desc]",
        page = page,
        pageLimit = pageLimit
    ).map { it!!.mapToLatestUiArticles(page) }


    /**
     * Searches the news section for one category tab, newest first publication first, 18 per page.
     * The page number is sent as a string, so page 2 becomes "2".
     */
    fun getArticlesByCategory(
        category: HeaderState,
        page: Int
    ) = TransformedSingle(
        queryNews(
            section = NEWS_SECTION_NAME,
            sort = "[document.first_publication_date desc]",
            query = when (category) {
                // ALL only excludes documents flagged "no", while the other tabs require "yes". A
                // document with no in_apps value therefore shows under ALL but in no single-type
                // tab.
                HeaderState.ALL -> "[[any(document.type, [\"article\", \"video\",\"photo-gallery\"])][not(my.article.in_apps, \"no\")][not(my.video.in_apps, \"no\")][not(my.photo-gallery.in_apps, \"no\")]]"
                HeaderState.NEWS -> "[[at(document.type, \"article\")][at(my.article.in_apps, \"yes\")]]"
                HeaderState.VIDEOS -> "[[at(document.type, \"video\")][at(my.video.in_apps, \"yes\")]]"
                HeaderState.PHOTO_GALLERIES -> "[[at(document.type, \"photo-gallery\")][at(my.photo-gallery.in_apps, \"yes\")]]"
            },
            page = page.toString(),
            pageLimit = NEWS_ITEM_PER_PAGE.toString()
        ),
        {
            // A null response stays null; otherwise it is mapped with the page and category.
            it?.let { data -> data.mapToByHeaderStateNews(page, category) }
        },
        1
    )


    /**
     * The tag is placed inside the predicate's quotes before the whole predicate is URL-encoded.
     * The result is queryNews's mapped item with no further mapping.
     */
    fun getArticlesByTag(
        tag: String,
        page: String
    ) = queryNews(
        section = NEWS_SECTION_NAME,
        sort = "[document.first_publication_date desc]",
        query = URLEncoder.encode(
            "[[at(document.tags,[\"$tag\"])]]",
            "UTF-8"
        ),
        page = page,
        pageLimit = NEWS_ITEM_PER_PAGE.toString()
    )


    /**
     * Looks up one article uid in the given section without paging. The app section sorts by last
     * publication date, as getLatestArticles does; any other section sorts by first publication
     * date.
     */
    fun getRelatedArticles(
        section: String,
        uid: String
    ) = queryNews(
        section = section,
        query = URLEncoder.encode(
            "[[at(my.article.uid,\"$uid\")]]",
            "UTF-8"
        ),
        sort = if (section == APP_SECTION_NAME) "[document.last_publication_date desc]" else "[document.first_publication_date desc]",
        page = null,
        pageLimit = null
    ).map {
        // A null response throws here before mapping.
        it!!.mapToRelatedArticle()
    }


    /**
     * One document of the news section by its uid, [type] being its document type (article, video,
     * photo-gallery); an error when none has that uid.
     */
    fun getNewsByUid(type: String, uid: String) = queryNews(
        section = NEWS_SECTION_NAME,
        query = URLEncoder.encode("[[at(my.$type.uid,\"$uid\")]]", "UTF-8"),
        sort = "[document.first_publication_date desc]",
        page = null,
        pageLimit = null
    ).flatMap { it.getItem<Article>() }


    /**
     * Every news search passes through here with the current locale tag. The query and sort are
     * forwarded unchanged, so any encoding is the caller's job. A null response throws before the
     * gson mapping.
     */
    fun queryNews(
        section: String,
        query: String,
        sort: String,
        page: String?,
        pageLimit: String?
    ) = ((lazyApi.h as Lazy<*>).value as AnnounceApi).searchByMode(
        mode = section,
        lang = LocaleUtils.getLocaleTag(),
        query = query,
        sort = sort,
        page = page,
        pageLimit = pageLimit
    ).map { it!!.mapToNewsSearchItem(gson) }


    /**
     * Takes the first gaming result and maps it through mapToDomainGaming. It then suspends until
     * that completes and converts the outcome with toDetail.
     */
    suspend fun fetchGamingSection() =
        TransformedSingle(
            ((lazyApi.h as Lazy<*>).value as AnnounceApi).getGaming(LocaleUtils.getLocaleTag())
                .map { it.results!!.first() },
            { it.mapToDomainGaming() },
            1
        )
            .await().toDetail()

    /** The home screen's configuration: the "home_page" document's data. */
    val configurationSource = DataSource {
        ((lazyApi.h as Lazy<*>).value as AnnounceApi).fetchTopNewsPage(LocaleUtils.getLocaleTag()).results!!.first().data
    }

    /** The home screen's news: the highlighted articles, flattened. */
    val newsApi = DataSource { ((lazyApi.h as Lazy<*>).value as AnnounceApi).fetchAndFlatten2() }
}
