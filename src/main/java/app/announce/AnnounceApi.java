/*
 * Retrofit declaration of a content search service under "announce", plus one planning endpoint.
 * Calls come in three forms: Kotlin suspend functions (Object return with a trailing
 * Continuation), RxJava Observable and RxJava Single. Fixed-type endpoints put their document-type
 * predicate in the URL. The generic searches take q, orderings and paging from the caller. Every
 * call except the planning one sends the language as the lang query parameter.
 */
package app.announce;

import com.google.gson.JsonElement;

import app.api.model.TicketConfigData;
import app.article.ArticleResponse;
import app.article.HomePageArticle;
import app.config3.AlertResponse;
import app.config3.ConfigResponse;
import app.gaming.model.GamingSection;
import app.model.schedule.SlotList;
import app.model4.NamedItem;
import app.model4.PagedResponse;
import app.model4.ResultItem;
import app.model4.StoryItem;
import app.podcast.model.PodcastResponse;
import app.quiz.ResponseGroup;
import app.quiz.ResponseSection;

import api.model.ResultsResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import network.quota.RefreshQuota;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AnnounceApi {
    /**
     * Returns Object because this is a suspend function seen from Java: the result is the
     * ResultsResponse or the coroutine suspension marker. pageSize is fixed at 5, and fetchLinks
     * asks for tag, title and image fields of linked article, video and photo-gallery documents.
     */
    @GET("announce/news/search?q=[[at(document.type,\"mobile_app_highlighted_articles\")]]&pageSize=5&fetchLinks=article.article_live_tag, article.article_tag, article.alternative_title, article.title, article.image, video.article_live_tag, video.article_tag, video.alternative_title, video.title, video.image, photo-gallery.article_live_tag, photo-gallery.article_tag, photo-gallery.alternative_title, photo-gallery.title, photo-gallery.image")
    Object fetchHighlightedArticles(@Query(encoded = false, value = "lang") String lang, Continuation<? super ResultsResponse<ArticleResponse>> continuation);

    /**
     * orderings is encoded = true, so Retrofit inserts it unescaped and the caller must pre-encode
     * it; page and pageSize go in as strings, and Retrofit drops a query parameter whose value is
     * null.
     */
    @GET("announce/app/search?q=[[at(document.type, \"activity\")]]")
    Observable<PagedResponse<NamedItem>> fetchActivities(@Query(encoded = false, value = "lang") String lang, @Query(encoded = true, value = "orderings") String orderings, @Query(encoded = false, value = "page") String page, @Query(encoded = false, value = "pageSize") String pageSize);

    @GET("announce/app/search?q=[[at(document.type,\"gaming_zone\")]]")
    Single<ResultsResponse<GamingSection>> fetchGamingZone(@Query(encoded = false, value = "lang") String lang);

    @GET("announce/app/search?q=[[at(document.type, \"instadia_hp_alert_message\")]]")
    Object fetchHomePageAlert(@Query(encoded = false, value = "lang") String lang, Continuation<? super ResultsResponse<AlertResponse>> continuation);

    /**
     * Requests the same linked-document fields as fetchHighlightedArticles, but with no page size
     * in the URL.
     */
    @GET("announce/app/search?q=[[at(document.type,\"instadia_home_page\")]]&fetchLinks=article.article_live_tag, article.article_tag, article.alternative_title, article.title, article.image, video.article_live_tag, video.article_tag, video.alternative_title, video.title, video.image, photo-gallery.article_live_tag, photo-gallery.article_tag, photo-gallery.alternative_title, photo-gallery.title, photo-gallery.image")
    Object fetchInstadiaHomePage(@Query(encoded = false, value = "lang") String lang, Continuation<? super ResultsResponse<ConfigResponse>> continuation);

    /**
     * Same path and paging as fetchActivities, but the caller supplies the q predicate,
     * pre-encoded because encoded = true.
     */
    @GET("announce/app/search")
    Observable<PagedResponse<NamedItem>> fetchNamedItems(@Query(encoded = true, value = "q") String query, @Query(encoded = false, value = "lang") String lang, @Query(encoded = true, value = "orderings") String orderings, @Query(encoded = false, value = "page") String page, @Query(encoded = false, value = "pageSize") String pageSize);

    /**
     * Only endpoint outside the announce path, and it takes no language or paging parameters.
     */
    @GET("practice/planningbyslots")
    Single<SlotList> fetchPlanningBySlots();

    @GET("announce/app/search?q=[[at(document.type,\"podcast_page\")]]")
    Single<ResultsResponse<PodcastResponse>> fetchPodcastPages(@Query(encoded = false, value = "lang") String lang);

    /**
     * fetchQuizGroups and fetchQuizSections send the same request shape; only the type the JSON
     * body is parsed into differs.
     */
    @GET("announce/app/search")
    Single<ResultsResponse<ResponseGroup>> fetchQuizGroups(@Query(encoded = false, value = "lang") String lang, @Query(encoded = true, value = "q") String query, @Query(encoded = false, value = "pageSize") String pageSize);

    @GET("announce/app/search")
    Single<ResultsResponse<ResponseSection>> fetchQuizSections(@Query(encoded = false, value = "lang") String lang, @Query(encoded = true, value = "q") String query, @Query(encoded = false, value = "pageSize") String pageSize);

    @GET("announce/app/search")
    Single<PagedResponse<StoryItem>> fetchStoryItems(@Query(encoded = false, value = "lang") String lang, @Query(encoded = true, value = "q") String query, @Query(encoded = true, value = "orderings") String orderings, @Query(encoded = false, value = "page") String page, @Query(encoded = false, value = "pageSize") String pageSize);

    /**
     * The only method here carrying the RefreshQuota annotation, so code that inspects the invoked
     * method's annotations can single out this call.
     */
    @GET("announce/app/search?q=[[at(document.type,\"tickets_pages\")]]")
    @RefreshQuota
    Single<ResultsResponse<ResultItem<TicketConfigData>>> fetchTicketsPage(@Query(encoded = false, value = "lang") String lang);

    @GET("announce/app/search?q=[[at(document.type,\"home_page\")]]")
    Object fetchTopNewsPage(@Query(encoded = false, value = "lang") String lang, Continuation<? super ResultsResponse<HomePageArticle>> continuation);

    /**
     * mode fills the first path segment after announce, so one method can reach app/search or any
     * other search root. With encoded = false Retrofit escapes it, including any slash. The body
     * stays a raw JsonElement and the caller picks the model.
     */
    @GET("announce/{mode}/search?fetchLinks=article.article_live_tag, article.article_tag, article.alternative_title, article.title, article.image, video.article_live_tag, video.article_tag, video.alternative_title, video.title, video.image, photo-gallery.article_live_tag, photo-gallery.article_tag, photo-gallery.alternative_title, photo-gallery.title, photo-gallery.image")
    Single<ResultsResponse<JsonElement>> searchByMode(@Path(encoded = false, value = "mode") String mode, @Query(encoded = false, value = "lang") String lang, @Query(encoded = true, value = "q") String query, @Query(encoded = true, value = "orderings") String orderings, @Query(encoded = false, value = "page") String page, @Query(encoded = false, value = "pageSize") String pageSize);
}
