/*
 * A Boolean callback that ignores its value, serving as a no-op default.
 */
package app.answer

object BooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
