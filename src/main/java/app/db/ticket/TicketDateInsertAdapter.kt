/*
 * Binds a TimeRange into one TicketDatesDb row: start fills id, end fills date and count fills
 * status.
 */
package app.db.ticket

import app.timing.TimeRange
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class TicketDateInsertAdapter() : EntityInsertAdapter<Any?>() {
    /**
     * nullif turns a start of 0 into NULL instead of storing 0 as the id.
     */
    override fun createQuery(): String = "INSERT OR ABORT INTO `TicketDatesDb` (`id`,`date`,`status`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SQLiteStatement, entity: Any?) {
        val _tmp = entity as TimeRange
        statement.bindLong(1, _tmp.start)
        statement.bindLong(2, _tmp.end)
        statement.bindLong(3, _tmp.count.toLong())
    }
}
