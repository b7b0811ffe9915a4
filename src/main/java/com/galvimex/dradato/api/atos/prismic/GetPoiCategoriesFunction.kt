/*
 * Turns a list of category responses into an Observable that emits each one in list order, and an
 * empty list completes without emitting.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Response
import com.galvimex.dradato.models.map.category.Category

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object GetPoiCategoriesFunction : Function<List<Response<Category>>, Observable<Response<Category>>> {

    override fun apply(it: List<Response<Category>>) = Observable.fromIterable(it)
}
