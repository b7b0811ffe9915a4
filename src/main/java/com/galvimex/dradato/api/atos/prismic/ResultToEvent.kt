/*
 * Unwraps a result to its event data, throwing NullPointerException when the data is null.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Result

import io.reactivex.functions.Function

object ResultToEvent : Function<Result<Event>, Event> {
    override fun apply(t: Result<Event>): Event {
        return t.data!!
    }
}
