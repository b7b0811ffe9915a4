/*
 * Emits each point-of-interest result one by one in list order, and an empty list completes with
 * no items.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Result

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object GetPoisFunction : Function<List<Result<Poi>>, Observable<Result<Poi>>> {
    override fun apply(it: List<Result<Poi>>) = Observable.fromIterable(it)
}
