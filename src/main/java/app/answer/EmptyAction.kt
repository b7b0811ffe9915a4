/*
 * A no-argument callback that does nothing, serving as a no-op default.
 */
package app.answer

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
