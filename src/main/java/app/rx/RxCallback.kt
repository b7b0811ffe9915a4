package app.rx

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * An RxJava error callback (a merged class, told apart by [kind]). Kind 24 ends a stream that
 * failed with Unit: the ticket calendar refresh then leaves the stored sessions as they were. Kind
 * 25 hands the error to [handler].
 */
class RxCallback(private val handler: ((Any?) -> Any?)?, private val kind: Int) : Function<Throwable, Any>, Consumer<Throwable> {

    constructor(kind: Int) : this(null, kind)

    override fun apply(error: Throwable): Any = Unit

    override fun accept(error: Throwable) {
        handler?.invoke(error)
    }
}
