package x7

import android.content.Context
import textmodel.ComputedText
import uikit.formatDateText
import java.util.Date

/** The birthday line of a ticket, formatted when it is shown. */
object BirthdayFormatting {
    fun format(label: String, date: Date, formatter: (Context, String, Date) -> String): ComputedText.Source =
        formatDateText(label, date, formatter)
}

/** Click handlers of the ticket texts' links. */
object ClickHandling {
    fun wrap(listener: () -> Unit): common.RefreshHandler = common.RefreshHandler(listener)
}
