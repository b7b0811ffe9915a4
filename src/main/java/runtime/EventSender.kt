/*
 * Wraps an event in an Action with a null second argument and dispatches it to the store. It
 * checks the scope first and throws if the store has not started.
 */
package runtime

import app.store.Action
import app.store.Store

class EventSender(
    val runtime: Store<*, *>
){

    fun send(event: Any) {
        runtime.checkScope()

        if (!runtime.started) {
            throw IllegalStateException("Runtime is not started. Have you invoked .start() function?")
        }

        @Suppress("UNCHECKED_CAST")
        (runtime as Store<Any, Any>).dispatch(Action(event, null))
    }

}
