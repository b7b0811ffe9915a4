package app.core

/**
 * A click handler that takes no argument and runs [action]. [id] is the action itself, so equal
 * handlers share it.
 */
abstract class NoParamClickHandler(@JvmField val action: () -> Unit) : ClickHandler() {
    val id: Any
        get() = action

    fun handle() = onClick()
}

/**
 * Equality and hashing use only delegate, so two handlers match only when their delegates are
 * equal.
 */
data class NoParamClickHandlerImpl(val delegate: () -> Unit) : NoParamClickHandler(delegate) {
    override fun onClick() {
        delegate.invoke()
    }
}
