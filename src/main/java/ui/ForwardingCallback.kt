/*
 * Adapts one stored callback to three RxJava interfaces, so a single object can act as a Consumer,
 * a one-argument Function or a BiFunction. The type code given to the constructor picks how each
 * method casts item. That code must match both the item's real class and the interface RxJava
 * calls, or the call fails with ClassCastException.
 */
package ui

import app.di2.DefinitionLambda
import app.util.SwitchedLambda
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.home2.SwitchLambda
import app.home3.LiveMatchesHandler
import app.model5.PrizeList
import app.db.ticket.QueryDispatch
import app.db.ticket.TicketSessionCleanup
import app.auth.ResultForwarder
import app.home3.ResultCallback

class ForwardingCallback(val item: Any, val type: Int) :
    Consumer<Any?>,
    Function<Any, Any?>,
    BiFunction<Any, Any, Any?> {

    /**
     * Any type not listed, for example 9, is ignored.
     */
    override fun accept(t: Any?) {
        when (type) {
            // The fragment's profile chain uses type 0 with a ProfileCallback of type 3 as its
            // error consumer. A failed fetch therefore ends in showError.
            0 -> (item as ProfileCallback).invoke(t)
            7 -> (item as LiveMatchesHandler).invoke(t)
            8 -> (item as LiveMatchesHandler).invoke(t)
            11 -> (item as ResultForwarder).invoke(t)
            13 -> (item as ResultForwarder).invoke(t)
            15 -> (item as QueryDispatch).invoke(t)
            16 -> (item as SwitchedLambda).invoke(t)
        }
    }

    override fun apply(p0: Any): Any? {
        // Type codes that have no branch of their own, such as 1, fall to the last branch and are
        // treated as QueryDispatch.
        return when (type) {
            3 -> (item as TicketSessionCleanup).invoke(p0)
            4 -> (item as LiveMatchesHandler).invoke(p0)
            5 -> (item as TicketSessionCleanup).invoke(p0)
            6 -> (item as QueryDispatch).invoke(p0)
            12 -> (item as SwitchLambda).invoke(p0)
            14 -> (item as SwitchedLambda).invoke(p0)
            17 -> (item as QueryDispatch).invoke(p0)
            20 -> (item as QueryDispatch).invoke(p0)
            21 -> (item as QueryDispatch).invoke(p0)
            22 -> (item as QueryDispatch).invoke(p0)
            23 -> (item as QueryDispatch).invoke(p0)
            24 -> (item as QueryDispatch).invoke(p0)
            else -> (item as QueryDispatch).invoke(p0)
        }
    }

    override fun apply(p0: Any, p1: Any): Any {
        // The double-bang turns a null result into a NullPointerException, because this override
        // must return a non-null value.
        return (item as DefinitionLambda).invoke(p0, p1)!!
    }

}
