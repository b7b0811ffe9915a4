/*
 * Maps any Throwable to an empty list of point-of-interest results, discarding the error itself.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Result

import io.reactivex.functions.Function

internal object GetPoisErrorHandler : Function<Throwable, List<Result<Poi>>> {
    override fun apply(it: Throwable): List<Result<Poi>> {
        return emptyList()
    }
}
