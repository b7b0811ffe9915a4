package com.galvimex.dradato.api.atos.prismic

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
            if (page == 1.toString()) {
                DbManager.db.newsDao.deleteAll(false)
            }
            DbManager.db.newsDao.insertAll(*list.toTypedArray())
        }
    }
}
