package lc

import com.galvimex.dradato.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date

/** Dates of the transfer screen. */
object DateFormatter {
    /** [date] as day/month/year in the app's language; null for null. */
    fun format(date: Date?): String? = date?.let { SimpleDateFormat("dd/MM/yyyy", AppUtils.getLocale()).format(it) }
}
