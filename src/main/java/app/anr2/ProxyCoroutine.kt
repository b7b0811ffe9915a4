package app.anr2

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.core.StateMachineLambda
import app.db.ticket.TicketDatabase

class ProxyCoroutine(val tag: Int, val target: Any?, val argument: Any?) {
    /**
     * tag picks how target and argument are cast. A mismatched pair throws ClassCastException.
     */
    suspend fun resume(): Any? = when (tag) {
        0 -> (target as StateMachineLambda).invoke(argument)
        1 -> {
            TicketDatabase.markTicketScanned(target as TicketDatabase, argument as String)
            Unit
        }
        else -> {
            // Any tag other than 0 and 1 takes this branch.
            // The block runs in a write transaction of the database.
            (target as RoomDatabase).withTransaction(argument as suspend () -> Unit)
        }
    }
}
