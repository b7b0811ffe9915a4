/*
 * A function object that returns the same Int on every call.
 */
package ui.spacing

internal class ConstantIntSupplier(private val value: Int) : () -> Int {
    override fun invoke() = value
}
