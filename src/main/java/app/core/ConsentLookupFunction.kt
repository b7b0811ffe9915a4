/*
 * Holds one of two suspend behaviours, chosen by which constructor is called, behind a single
 * two-argument function object. The logging form ignores its first argument and returns Unit. The
 * lookup form searches its first argument and pairs the result with its second.
 */
package app.core

import ticketdetails.TicketDetailsData as SessionDetail
import app.ticket.TicketConfigEntity as TicketDetail
import app.core.AppLogger as ConsentTrackingRepository
import app.ticket.TicketSessionEntity

/**
 * Kind 0 logs a database error under [id]; kind 1 pairs the session whose id equals [id]
 * with the given detail.
 */
internal class ConsentLookupFunction private constructor(
    private val kind: Int,
    private val store: ConsentTrackingRepository?,
    private val id: Any?,
) : suspend (Any?, Any?) -> Any? {

    constructor(store: ConsentTrackingRepository, id: Any?) : this(0, store, id)

    constructor(id: String) : this(1, null, id)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                (store as ConsentTrackingRepository).error(id as Any, "db error =", second as Throwable)
                Unit
            }
            else -> {
                // If no session in the list has this id, first throws NoSuchElementException. If
                // several match, the earliest one is used. The equality check compares the stored
                // value, typed Any?, with each entity id.
                val session = (first as List<TicketSessionEntity>).first { it.id == id }
                SessionDetail(session, second as TicketDetail)
            }
        }
    }
}
