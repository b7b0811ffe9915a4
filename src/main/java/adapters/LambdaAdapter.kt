package adapters

import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands a Kotlin function of the profile screen to RxJava: as a Function it is a step that
 * returns the next request (for flatMap), as a Consumer it takes a result. [kind] only tells the
 * call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class LambdaAdapter(val function: (Any?) -> Any?, val kind: Int) : Function<Any, Single<Any>>, Consumer<Any?> {

    override fun apply(t: Any): Single<Any> = function(t) as Single<Any>

    override fun accept(t: Any?) {
        function(t)
    }
}
