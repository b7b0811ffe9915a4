package app.rx.adapter

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands a Kotlin function to RxJava: as an Action it calls a () -> Any?, as a Consumer or a
 * Function a (T) -> Any?. [kind] only tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class ActionAdapter(val function: Any, val kind: Int) : Action, Consumer<Any?>, Function<Any, Any?> {

    override fun run() {
        (function as () -> Any?).invoke()
    }

    override fun accept(t: Any?) {
        (function as (Any?) -> Any?).invoke(t)
    }

    override fun apply(t: Any): Any? = (function as (Any?) -> Any?).invoke(t)
}
