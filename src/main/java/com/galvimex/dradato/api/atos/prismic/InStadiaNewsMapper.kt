package com.galvimex.dradato.api.atos.prismic

import androidx.sqlite.SQLiteConnection
import app.db.ticket.NewsInsertAdapter
import app.db.ticket.NewsStadiaQuery
import com.bumptech.glide.f_2
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.prismic.news.News

import io.reactivex.functions.Function

/**
 * The page is compared as a string, so "01" does not count as page 1.
 */
class InStadiaNewsMapper(private val page: String) : Function<List<News>, List<News>> {
    override fun apply(t: List<News>): List<News> {
        // Flagged before inserting so the stored rows are marked in-stadia.
        t.forEach { it.isInStadia = true }
        // The first page replaces the cached in-stadia news
        val news = DbManager.db.newsDao
        if (page == 1.toString()) f_2.r(news.database, false, true, NewsStadiaQuery(true, 1))
        f_2.r(news.database, false, true) { NewsInsertAdapter(news).insert(it as SQLiteConnection, t) }
        return t
    }
}
