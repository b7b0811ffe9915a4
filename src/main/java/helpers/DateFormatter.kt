package helpers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Dates of the older ticket list: read as epoch milliseconds, written by pattern. */
object DateFormatter {

    /** [da] read with [dateFormat] as epoch milliseconds; 0 when it is null or does not match. */
    fun toTimestamp(da: String?, dateFormat: String): Long = try {
        da?.let { SimpleDateFormat(dateFormat, Locale.ENGLISH).parse(it)?.time } ?: 0L
    } catch (e: ParseException) {
        0L
    }

    /** The day of the week of [timestamp], in the device's language. */
    fun formatDayOfWeek(timestamp: Long): String = format(timestamp, "EEEE")

    fun format(timestamp: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(timestamp)
}
