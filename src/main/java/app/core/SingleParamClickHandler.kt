package app.core

/**
 * Equality includes delegate, so two handlers with distinct lambdas are unequal.
 */
data class SingleParamClickHandler<T>(
    val data: T,
    val delegate: (T) -> Unit,
) : ClickHandler() {
    override fun onClick() {
        delegate(data)
    }

    override fun toString(): String = "SingleParamClickHandlerImpl(data=$data, delegate=$delegate)"
}
