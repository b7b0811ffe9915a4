package analytics

import io.reactivex.functions.Function

/**
 * A list fallback chosen by [kind]: a failed load (kind 18, the agenda's events) becomes an empty
 * list, so the screen shows no events instead of failing.
 */
class ListMapper(private val kind: Int) : Function<Throwable, MutableList<Any?>>, (Any?) -> Any? {
    override fun apply(error: Throwable): MutableList<Any?> = ArrayList()

    override fun invoke(value: Any?): Any? = apply(value as Throwable)
}
