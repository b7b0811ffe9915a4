package rx

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * RxJava's map of a Single, under the name the code gives it: [build] gives [source] mapped by
 * [mapper]. Form 1, the only one built, is the plain map.
 */
class MappingSource(
    private val source: Single<*>,
    private val mapper: Function<Any, Any?>,
    val form: Int
) {
    @Suppress("UNCHECKED_CAST")
    fun build(): Single<Any> = (source as Single<Any>).map(mapper as Function<Any, Any>)
}
