/*
 * Used as an error-resume function, it ignores the Throwable and returns the stored request as the
 * replacement source.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.prismic.news.PaginationResponse

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The same request instance is returned for every error, so the caller decides what that request
 * is.
 */
internal class MakeRequestSingleErrorHandler<T>(
    private val prismicRequest: Single<PaginationResponse<T>>
) : Function<Throwable, SingleSource<PaginationResponse<T>>> {

    override fun apply(it: Throwable): SingleSource<PaginationResponse<T>> {
        return prismicRequest
    }
}
