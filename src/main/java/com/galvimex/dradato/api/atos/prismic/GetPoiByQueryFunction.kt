/*
 * Copies a response's results into a new mutable list for later changes, and passes null on when
 * the response has no results.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Response
import com.galvimex.dradato.models.map.Result

import io.reactivex.functions.Function

internal object GetPoiByQueryFunction : Function<Response<Poi>, MutableList<Result<Poi>>?> {
    override fun apply(it: Response<Poi>) = it.result?.toMutableList()
}
