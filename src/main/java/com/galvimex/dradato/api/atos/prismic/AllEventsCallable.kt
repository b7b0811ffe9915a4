package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.map.Event

import java.util.concurrent.Callable

/**
 * Reads every stored event: the list the observed event table emits first.
 */
object AllEventsCallable : Callable<List<Event>> {
    override fun call(): List<Event> {
        return DbManager.db.eventDao.allEventObserver.blockingFirst()
    }
}
