package app.core

/**
 * A click handler that runs [delegate] with [data]: a no-parameter handler bound to its data.
 * Equality includes delegate, so two handlers with distinct lambdas are unequal.
 */
data class SingleParamClickHandler<T>(
    val data: T,
    val delegate: (T) -> Unit,
) : NoParamClickHandler({ delegate(data) }) {
    override fun onClick() {
        delegate(data)
    }

    /** Called when the cell that owns the handler is released; the handler keeps no other resource. */
    fun clear() {}

    override fun toString(): String = "SingleParamClickHandlerImpl(data=$data, delegate=$delegate)"
}
