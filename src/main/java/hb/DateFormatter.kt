package hb

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date parsing and formatting by pattern for the older ticket screens. */
object DateFormatter {

    /** [value] read with [pattern] as epoch milliseconds; 0 when it is null or does not match. */
    fun parseTime(value: String?, pattern: String): Long = parse(value, pattern)?.time ?: 0L

    /** Epoch milliseconds [time] written with [pattern]; "" for 0. */
    fun formatTime(time: Long, pattern: String): String =
        if (time == 0L) "" else SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(time))

    /** [value] read with [from] and written with [to]; "" when it cannot be read. */
    fun reformat(value: String?, from: String, to: String, locale: Locale = Locale.getDefault()): String =
        parse(value, from)?.let { SimpleDateFormat(to, locale).format(it) } ?: ""

    /** True when epoch milliseconds [time] lie before now; false for 0 (no date). */
    fun isPast(time: Long): Boolean = time != 0L && time < System.currentTimeMillis()

    private fun parse(value: String?, pattern: String): Date? = try {
        value?.let { SimpleDateFormat(pattern, Locale.ENGLISH).parse(it) }
    } catch (e: ParseException) {
        null
    }
}
