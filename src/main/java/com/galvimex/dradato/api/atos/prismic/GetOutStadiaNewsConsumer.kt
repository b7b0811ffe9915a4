package com.galvimex.dradato.api.atos.prismic

import androidx.sqlite.SQLiteConnection
import app.db.ticket.NewsInsertAdapter
import app.db.ticket.NewsStadiaQuery
import com.bumptech.glide.f_2
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.prismic.news.News

import io.reactivex.functions.Consumer

internal class GetOutStadiaNewsConsumer(
    private val type: String,
    private val page: String
) : Consumer<List<News>> {
    override fun accept(list: List<News>) {
        // Only articles are cached; other types are ignored. The page check is a plain string
        // match against "1".
        if (type == "article") {
            // The first page replaces the cached articles
            val news = DbManager.db.newsDao
            if (page == 1.toString()) {
                f_2.r(news.database, false, true, NewsStadiaQuery(false, 1))
            }
            f_2.r(news.database, false, true) { NewsInsertAdapter(news).insert(it as SQLiteConnection, list) }
        }
    }
}
