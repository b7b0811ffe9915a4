/*
 * Error handler that turns any failure into a Single emitting an empty event list, so the chain
 * goes on without events.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Event

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object EventsFromDatabaseFallback : Function<Throwable, SingleSource<out List<Event>>> {
    override fun apply(t: Throwable): SingleSource<out List<Event>> {
        return Single.just(emptyList())
    }
}
