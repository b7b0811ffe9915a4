package app.db.ticket

import analytics.DispatchFunction
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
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
        val connection = obj as SQLiteConnection
        when (kind) {
            0 -> database.dateInsertAdapter.insert(connection, dates)
            1 -> database.sessionInsertAdapter.insert(connection, dates)
            2 -> {
                val db = database.roomDatabase
                performBlocking(db, false, true, DispatchFunction(28))
                // DispatchFunction(28) always runs before this insert.
                performBlocking(db, false, true, TicketDatesWriter(database, dates, 0))
            }
            else -> {
                val db = database.roomDatabase
                // One delete per distinct session date.
                dates.distinctBy { (it as TicketSessionDb).dateInMillis }.forEach {
                    val dateInMillis = (it as TicketSessionDb).dateInMillis
                    performBlocking(db, false, true, TicketSessionCleanup(dateInMillis, 0))
                }
                performBlocking(db, false, true, TicketDatesWriter(database, dates, 1))
            }
        }
        return Unit
    }
}
