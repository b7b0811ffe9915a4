/*
 * Error handler that absorbs any throwable and returns a new, empty mutable map of events by key.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Event

import io.reactivex.functions.Function

object EmptyEventsFallback : Function<Throwable, Map<String, MutableCollection<Event>>> {
    override fun apply(it: Throwable): Map<String, MutableCollection<Event>> {
        return mutableMapOf()
    }
}
