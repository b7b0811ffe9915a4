package app.model6

import app.core.ClickHandler
import click.ClickAction

/** A partner logo on a ticket: its [image], and the [action] a tap on it runs. */
data class TicketAction(val image: ImageUI, val action: ClickHandler) : ClickAction {
    override fun perform() = action.onClick()
}
