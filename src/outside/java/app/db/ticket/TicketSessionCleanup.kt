package app.db.ticket

import aj.o0_2
import io.reactivex.s_2
import java.util.concurrent.TimeUnit
import mj.f_2
import app.rx.util.i_2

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
                val connection = obj as c5.a_2
                val statement = connection.l0(sqlStmt)
                try {
                    statement.bindLong(1, timeMillis)
                    statement.j0()
                }
                finally {
                    // Closing in finally releases the statement even when binding or execution
                    // throws.
                    statement.close()
                }
                Unit
            }
            1 -> {
                val unit = TimeUnit.SECONDS
                val scheduler = f_2.a
                i_2.b(unit, "unit is null")
                i_2.b(scheduler, "scheduler is null")
                // A negative delay is clamped, e.g. -3 becomes 0, so the timer fires at once.
                o0_2(Math.max(timeMillis, 0L), scheduler)
            }
            else -> {
                val errors = obj as s_2<Throwable>
                // Built once and shared by every error the stream emits.
                val retryDelay = TicketSessionCleanup(timeMillis, 1)
                errors.d { retryDelay.invoke(it) as o0_2 }
            }
        }
    }
}
