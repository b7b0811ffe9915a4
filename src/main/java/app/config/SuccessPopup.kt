/*
 * Holds the success popup's title and description, plus two text-cell actions.
 */
package app.config

import app.model6.TextCell

internal data class SuccessPopup(
    val title: String,
    val description: String,
    val viewMyTickets: TextCell,
    val importOtherTickets: TextCell,
)
