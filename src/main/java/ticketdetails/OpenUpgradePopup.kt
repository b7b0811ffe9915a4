/*
 * Action carrying a title and styled paragraph, forwarded unchanged into an upgrade popup effect.
 */
package ticketdetails

import android.text.Spannable

internal data class OpenUpgradePopup(
    val title: String,
    val paragraph: Spannable,
) : TicketDetailsAction
