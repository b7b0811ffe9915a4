package app.db.ticket

import analytics.DispatchFunction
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
        val connection = obj as c5.a_2
        when (kind) {
            0 -> {
                val adapter = database.ticketConfigAdapter
                val item = this.ticketConfigDb
                if (item != null) {
                    // REPLACE overwrites the row with the same `id`, so repeated writes leave one
                    // row per id.
                    val sqlStmt = "INSERT OR REPLACE INTO `TicketConfigDb` (`id`,`config`) VALUES (?,?)"
                    // use closes the statement even when binding or execution throws.
                    connection.l0(sqlStmt).use { statement ->
                        adapter.a(statement, item)
                        statement.j0()
                    }
                }
            }
            else -> {
                val db = database.db
                com.bumptech.glide.f_2.r(db, false, true, DispatchFunction(26))
                // Runs only after DispatchFunction(26) has run on the same database.
                com.bumptech.glide.f_2.r(db, false, true, TicketConfigWriter(database, ticketConfigDb, 0))
            }
        }
        return Unit
    }
}
