package app.anr2

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.core.StateMachineLambda
import app.db.ticket.TicketDatabase
import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import coroutine.internal.StateFlowUtils
import kotlin.jvm.internal.Ref

class ProxyCoroutine(val tag: Int, val target: Any?, val argument: Any?) {
    /**
     * tag picks how target and argument are cast. A mismatched pair throws ClassCastException.
     */
    suspend fun resume(): Any? = when (tag) {
        0 -> (target as StateMachineLambda).invoke(argument as ChoiceItemView)
        1 -> {
            (target as TicketDatabase).markTicketScanned(argument as String)
            Unit
        }
        2 -> {
            val ref = argument as Ref.ObjectRef<Any?>
            // the sentinel is emitted as null
            val v = ref.element.let { if (it === StateFlowUtils.sentinel) null else it }
            (target as ValueCollector<Any?>).emit(v)
            // Clears ref after emit, so the value is not held after it is collected.
            ref.element = null
            Unit
        }
        else -> {
            // Any tag other than 0, 1 or 2 takes this branch.
            // The block runs in a write transaction of the database.
            (target as RoomDatabase).withTransaction(argument as suspend () -> Unit)
        }
    }
}
