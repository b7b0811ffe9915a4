/*
 * Unwraps each contingent container to its data, keeping the order, and returns null rather than
 * an empty list when the response has no results.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.prismic.news.PaginationResponse
import com.galvimex.dradato.models.tickets.Contingent
import com.galvimex.dradato.models.tickets.ContingentContainter

import io.reactivex.functions.Function

internal object LoadContingentsFunction : Function<PaginationResponse<ContingentContainter>, List<Contingent>?> {

    override fun apply(it: PaginationResponse<ContingentContainter>) = it.results?.map { containter -> containter.data }
}
