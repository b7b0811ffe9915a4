package app.db.ticket

import androidx.sqlite.SQLiteConnection
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * [kind] 0 deletes the ticket sessions stored for the date [timeMillis]; 1 maps an error to a timer
 * of [timeMillis] seconds; other values delay every error of a retry stream with that timer.
 */
class TicketSessionCleanup(
    val timeMillis: Long,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                // Removes every session row with exactly this dateInMillis; zero matching rows is
                // not an error.
                val sqlStmt = "DELETE FROM TicketSessionDb WHERE dateInMillis = ?"
                val connection = obj as SQLiteConnection
                val statement = connection.prepare(sqlStmt)
                try {
                    statement.bindLong(1, timeMillis)
                    statement.step()
                }
                finally {
                    // Closing in finally releases the statement even when binding or execution
                    // throws.
                    statement.close()
                }
                Unit
            }
            1 -> {
                // A negative delay is clamped, e.g. -3 becomes 0, so the timer fires at once.
                Observable.timer(Math.max(timeMillis, 0L), TimeUnit.SECONDS)
            }
            else -> {
                val errors = obj as Observable<Throwable>
                // Built once and shared by every error the stream emits.
                val retryDelay = TicketSessionCleanup(timeMillis, 1)
                errors.flatMap { retryDelay.invoke(it) as Observable<*> }
            }
        }
    }
}
