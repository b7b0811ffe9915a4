/*
 * Maps any Throwable, whatever its kind, to an empty category list, so an error can be replaced by
 * an empty result.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Result
import com.galvimex.dradato.models.map.category.Category

import io.reactivex.functions.Function

internal object GetPoiCategoriesErrorHandler : Function<Throwable, List<Result<Category>>> {
    override fun apply(it: Throwable): List<Result<Category>> {
        return emptyList()
    }
}
