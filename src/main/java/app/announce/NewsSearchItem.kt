package app.announce

import api.model.Article
import api.model.ResultsResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.reactivex.Single

/**
 * One page of the content search: its documents read as articles (news, videos and photo
 * galleries alike), in the order the search gave them.
 */
class NewsSearchItem(private val articles: List<Article>) : List<Article> by articles {

    /** The first document found; an error when the search found none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getItem(): Single<T> =
        articles.firstOrNull()?.let { Single.just(it as T) } ?: Single.error(NoSuchElementException("No content found"))
}

/** Reads each search result with [gson] as an article; a response without results is an empty page. */
fun ResultsResponse<JsonElement>.mapToNewsSearchItem(gson: Gson) =
    NewsSearchItem(results.orEmpty().map { gson.fromJson(it, Article::class.java) })
