/*
 * Returns the first point-of-interest result, and an empty list throws NoSuchElementException.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Result

import io.reactivex.functions.Function

internal object LoadPoiByIdFunction : Function<List<Result<Poi>>, Result<Poi>> {
    override fun apply(it: List<Result<Poi>>): Result<Poi> {
        return it.first()
    }
}
