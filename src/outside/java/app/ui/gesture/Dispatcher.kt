package app.ui.gesture

import java.util.concurrent.ConcurrentLinkedQueue
import messages.Message
import threading.ThreadPool
import io.reactivex.functions.Consumer

// `kind` selects what `target` holds and how incoming values are handled.
class Dispatcher(delegate: Any?, private val kind: Int) : Consumer<Any>, y0.b_2 {
    var target: Any? = delegate

    // `marker` only tells this constructor apart from the primary one
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : this(null, kind)

    /**
     * A size of 0 becomes 1, so the pool always gets at least one thread. This constructor sets
     * kind 1.
     */
    constructor(size: Int) : this(ThreadPool(if (size == 0) 1 else size), 1)

    constructor(produceNewData: (y0.a_2) -> Any?) : this(produceNewData, 6)

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // The cast of target and t must match kind. A mismatch throws ClassCastException here.
        when (kind) {
            2 -> (target as ConcurrentLinkedQueue<Message>).offer(t as Message)
            3 -> (target as bn.b_2<Any>).onNext(t)
            else -> si.b_2.e(target as fj.m_2, t as oi.c_2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(exception: y0.a_2): Any? {
        // Only valid when target is the function given to the function constructor. Otherwise the
        // cast throws.
        return (target as (y0.a_2) -> Any?)(exception)
    }
}
