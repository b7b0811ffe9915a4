/*
 * Unwraps a paged response to its result list, and null results become an empty list.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.prismic.news.PaginationResponse

import io.reactivex.functions.Function

internal class MakeRequestFunction<T> : Function<PaginationResponse<T>, List<T>> {

    override fun apply(it: PaginationResponse<T>): List<T> {
        return it.results ?: emptyList()
    }
}
