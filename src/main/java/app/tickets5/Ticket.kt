package app.tickets5

import app.core.SingleParamClickHandler
import app.model6.Cell
import app.model6.ColorRef
import app.model6.OptionalText
import app.model6.StringValue

/**
 * Represents a ticket in my ticket list.
 */
internal data class Ticket(
    val id: String,
    val counter: StringValue,
    val owner: OptionalText?,
    val showStatusIcon: Boolean,
    val status: OptionalText?,
    val statusColor: ColorRef,
    val courtName: OptionalText?,
    val openingTime: OptionalText?,
    val accessGate: OptionalText?,
    val _open: SingleParamClickHandler<*>,
) : Cell {
    /** A tap on the ticket opens it. */
    override fun onClick() = _open.onClick()

    /**
     * Releasing the cell clears only its open click handler. The displayed text fields are left as
     * they are.
     */
    override fun release() {
        _open.clear()
    }
}
