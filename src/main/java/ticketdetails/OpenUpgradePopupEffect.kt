/*
 * One-time effect asking the screen to show an upgrade popup; its toString leaves out the Effect
 * suffix.
 */
package ticketdetails

import android.text.Spannable

internal data class OpenUpgradePopupEffect(
    val title: String,
    val paragraph: Spannable,
) : TicketDetailsEffect {
    override fun toString() = "OpenUpgradePopup(title=$title, paragraph=$paragraph)"
}
