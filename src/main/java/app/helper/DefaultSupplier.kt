package app.helper

import app.db.ticket.EventDaoImpl
import java.util.concurrent.Callable

/**
 * The start value of a chain (kind 3, the agenda's list: the events the user keeps in "my agenda",
 * as the event table holds them now).
 */
class DefaultSupplier(private val kind: Int) : Callable<Any> {

    override fun call(): Any = (com.bumptech.glide.AppHelpers.d.eventDao() as EventDaoImpl).observeEvents().blockingFirst()
}
