/*
 * Writes a fetched page of news into the local database, but only when the type is "article"; any
 * other type is ignored.
 */
package com.galvimex.dradato.api.atos.prismic

import app.db.ticket.NewsInsertAdapter
import app.db.ticket.NewsStadiaQuery
import androidx.room.util.performBlocking
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.prismic.news.News

import io.reactivex.functions.Consumer

internal class GetOutStadiaNewsConsumer(
    private val type: String,
    private val page: String
) : Consumer<List<News>> {
    override fun accept(list: List<News>) {
        if (type == "article") {
            // The first page replaces the cached articles
            val news = DbManager.db.newsDao
            // The page is compared as text, so only exactly "1" triggers the clearing step and a
            // value such as "01" does not.
            if (page == 1.toString()) {
                performBlocking(news.database, false, true, NewsStadiaQuery(false, 1))
            }
            // Runs for every article page and, on page 1, only after the clearing step, so page 1
            // ends up holding just the new list.
            performBlocking(news.database, false, true) { NewsInsertAdapter(news).insert(it, list) }
        }
    }
}
