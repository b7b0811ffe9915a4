/*
 * Adapts a lambda into a LiveData Observer whose identity is the lambda itself: onChanged passes
 * each value on to it, and equals and hashCode both go by the wrapped function. Two wrappers
 * around the same function object therefore compare equal.
 */
package app.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
        val function: (T?) -> Unit,
        val i: Int

) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean = when (this.i) {
        0 -> checkEquals(other)
        1 -> checkEquals(other)
        2 -> checkEquals(other)
        else -> checkEquals(other)
    }

    private fun checkEquals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(t: T) = function(t)
}
