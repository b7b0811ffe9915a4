/*
 * Error handler that turns any failure into a Single emitting an empty news list, so loading
 * continues without news.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.prismic.news.News

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object InStadiaNewsFallback : Function<Throwable, SingleSource<out List<News>>> {
    override fun apply(t: Throwable): SingleSource<out List<News>> {
        return Single.just(emptyList())
    }
}
