package app.db.ticket

import analytics.DispatchFunction
import tickets.TicketSessionDb

/**
 * [kind] 0 inserts [dates] with the date adapter and 1 with the session adapter; 2 first runs
 * DispatchFunction(28), other values first delete the sessions of every distinct date in the list.
 */
class TicketDatesWriter(
    val database: TicketDatabase,
    val dates: List<*>,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val connection = obj as c5.a_2
        when (kind) {
            0 -> database.ticketDateAdapter.f(connection, dates)
            1 -> database.ticketSessionAdapter.f(connection, dates)
            2 -> {
                val db = database.db
                com.bumptech.glide.f_2.r(db, false, true, DispatchFunction(28))
                // DispatchFunction(28) always runs before this insert.
                com.bumptech.glide.f_2.r(db, false, true, TicketDatesWriter(database, dates, 0))
            }
            else -> {
                val db = database.db
                // One delete per distinct session date.
                dates.distinctBy { (it as TicketSessionDb).dateInMillis }.forEach {
                    val dateInMillis = (it as TicketSessionDb).dateInMillis
                    com.bumptech.glide.f_2.r(db, false, true, TicketSessionCleanup(dateInMillis, 0))
                }
                com.bumptech.glide.f_2.r(db, false, true, TicketDatesWriter(database, dates, 1))
            }
        }
        return Unit
    }
}
