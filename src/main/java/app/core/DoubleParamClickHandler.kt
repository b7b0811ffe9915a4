/*
 * A data click handler that, when clicked, passes its two stored values to the command action.
 */
package app.core

import app.tickets.CommandAction

data class DoubleParamClickHandlerImpl(
    val data1: String,
    val data2: Any?,
    val delegate: CommandAction,
) : ClickHandler() {
    override fun onClick() {
        delegate.invoke(data1, data2)
    }
}
