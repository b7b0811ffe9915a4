/*
 * Takes a response of events and yields its first result; a null result list yields null, while an
 * empty one throws.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Response
import com.galvimex.dradato.models.map.Result

import io.reactivex.functions.Function

object EventByIdMapper : Function<Response<Event>, Result<Event>?> {
    override fun apply(it: Response<Event>): Result<Event>? {
        return it.result?.first()
    }
}
