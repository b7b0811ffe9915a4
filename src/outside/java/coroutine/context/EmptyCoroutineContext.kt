/*
 * A singleton context with no elements: lookups return null, folds return the initial value,
 * combining returns the other context, and removal returns this object.
 */
package coroutine.context

import java.io.Serializable

public object EmptyCoroutineContext : i_2, Serializable {
    private const val serialVersionUID: Long = 0
    /**
     * Deserialization resolves to the single instance, so identity comparisons keep holding.
     */
    private fun readResolve(): Any = EmptyCoroutineContext

    public override fun <E : g_2> h(key: h_2<E>): E? = null
    public override fun <R> f0(initial: R, operation: (R, g_2) -> R): R = initial
    public override fun b0(context: i_2): i_2 = context
    public override fun k(key: h_2<*>): i_2 = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
