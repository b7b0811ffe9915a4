/*
 * Flags each loaded news item as in-stadia, writes the list into the local news table through
 * blocking database calls, then passes the same list on.
 */
package com.galvimex.dradato.api.atos.prismic

import app.db.ticket.NewsInsertAdapter
import app.db.ticket.NewsStadiaQuery
import androidx.room.util.performBlocking
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.prismic.news.News

import io.reactivex.functions.Function

class InStadiaNewsMapper(private val page: String) : Function<List<News>, List<News>> {
    override fun apply(t: List<News>): List<News> {
        // The flag is set before the insert so the stored rows carry it.
        t.forEach { it.isInStadia = true }
        // The first page replaces the cached in-stadia news
        val news = DbManager.db.newsDao
        // The page is compared as text, so only the exact string "1" runs this step; "01" does
        // not.
        if (page == 1.toString()) performBlocking(news.database, false, true, NewsStadiaQuery(true, 1))
        performBlocking(news.database, false, true) { NewsInsertAdapter(news).insert(it, t) }
        return t
    }
}
