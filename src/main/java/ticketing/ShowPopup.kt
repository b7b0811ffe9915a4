package ticketing

import android.text.Spannable
import ticketdetails.OpenUpgradePopup

/** The ticket details' input that opens the upgrade popup: its [paragraph] and [title]. */
internal fun ShowPopup(paragraph: Spannable, title: String): OpenUpgradePopup = OpenUpgradePopup(title, paragraph)
