/*
 * Returns the first news item, and an empty list throws NoSuchElementException.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.prismic.news.News

import io.reactivex.functions.Function

internal object GetSingleNewsFunction : Function<List<News>, News> {
    override fun apply(it: List<News>): News {
        return it.first()
    }
}
