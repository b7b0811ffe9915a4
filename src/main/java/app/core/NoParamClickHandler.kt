package app.core

/**
 * Equality and hashing use only delegate, so two handlers match only when their delegates are
 * equal.
 */
data class NoParamClickHandlerImpl(val delegate: () -> Unit) : ClickHandler() {
    override fun onClick() {
        delegate.invoke()
    }
}
