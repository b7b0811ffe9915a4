/*
 * Flattens a response into an Observable that emits each of its results in list order, so later
 * steps handle them one at a time.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Response
import com.galvimex.dradato.models.map.Result

import io.reactivex.Observable
import io.reactivex.functions.Function

object ResultsToObservable : Function<Response<Event>, Observable<Result<Event>>> {
    override fun apply(it: Response<Event>): Observable<Result<Event>> {
        return Observable.fromIterable(it.result)
    }
}
