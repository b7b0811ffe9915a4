package mapping

import com.galvimex.dradato.ui.tickets.details.feature.TicketDetailsData
import extensions.dataOrNull
import model.Scene
import textmodel.ComputedText
import ticketing.PartnerLogo
import uikit.formatDateText
import java.util.Date
import android.content.Context

/** The loaded ticket details, or null while there are none. */
fun Scene<TicketDetailsData, *, *>.detailsOf(): TicketDetailsData? = dataOrNull()

/** The birthday line of a ticket holder, formatted when it is shown. */
fun formatBirthday(label: String, date: Date, formatter: (Context, String, Date) -> String): ComputedText.Source =
    formatDateText(label, date, formatter)

/** A partner logo as a ticket shows it: its image, and what a tap on it does. */
data class PartnerLogoItem(val imageUrl: String, private val onClick: () -> Unit) {
    fun onClicked() = onClick()
}

/** The logos, each opening its partner's page through [onClick]. */
fun List<PartnerLogo>.partnerLogos(onClick: (String) -> Unit): List<Any> = map { logo -> PartnerLogoItem(logo.imageUrl) { onClick(logo.url) } }
