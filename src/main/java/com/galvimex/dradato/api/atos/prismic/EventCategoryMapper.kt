/*
 * Gives an event's category as its key, throwing NullPointerException when the category is null.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Event

import io.reactivex.functions.Function

object EventCategoryMapper : Function<Event, String> {
    override fun apply(t: Event): String {
        return t.category!!
    }
}
