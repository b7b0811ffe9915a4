/*
 * Pairs a button's text cell with its enabled flag; toString prints it as Button.
 */
package app.sessions

import app.model6.TextCell

data class TicketButton(
    val text: TextCell,
    val isEnabled: Boolean
) {
    override fun toString(): String = "Button(text=$text, isEnabled=$isEnabled)"
}
