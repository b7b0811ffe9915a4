/*
 * Works as a Room block function: invoke takes the SQLiteConnection that performBlocking supplies
 * and either runs the config insert on it or chains two further performBlocking calls on the room
 * database. It returns Unit in every case.
 */
package app.db.ticket

import analytics.DispatchFunction
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import tickets.TicketConfigDb

/**
 * [kind] 0 inserts or replaces [ticketConfigDb]; other values first run DispatchFunction(26)
 * and then that insert.
 */
class TicketConfigWriter(
    val database: TicketDatabase,
    val ticketConfigDb: TicketConfigDb,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // The cast comes before the kind check, so every kind needs a SQLiteConnection argument.
        // Null or any other type throws here, even in the branch that never uses the connection.
        val connection = obj as SQLiteConnection
        when (kind) {
            0 -> {
                val adapter = database.configInsertAdapter
                val item = this.ticketConfigDb
                if (item != null) {
                    val sqlStmt = "INSERT OR REPLACE INTO `TicketConfigDb` (`id`,`config`) VALUES (?,?)"
                    // use closes the statement even when bind or step throws. Because id is the
                    // table's primary key, a row with the same id is replaced rather than added.
                    connection.prepare(sqlStmt).use { statement ->
                        adapter.bind(statement, item)
                        statement.step()
                    }
                }
            }
            else -> {
                val db = database.roomDatabase
                performBlocking(db, false, true, DispatchFunction(26))
                // The nested writer takes the kind-0 branch with the connection this second call
                // supplies, so the insert starts only after DispatchFunction(26) has returned.
                performBlocking(db, false, true, TicketConfigWriter(database, ticketConfigDb, 0))
            }
        }
        return Unit
    }
}
