package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.map.Event

import java.util.concurrent.Callable

/**
 * Reads every stored event. A null from the DAO becomes an empty list.
 */
object AllEventsCallable : Callable<List<Event>> {
    override fun call(): List<Event> {
        return DbManager.db.eventDao.getAllEvent() ?: emptyList()
    }
}
