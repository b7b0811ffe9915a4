package dates

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalQuery

/** Date parsing that gives null instead of throwing. */
object DateParsing {

    /** The text parsed with the formatter and read by the query; null when the text is null or does not parse. */
    fun <T> parseOrNull(formatter: DateTimeFormatter, text: CharSequence?, query: TemporalQuery<T>): T? {
        if (text == null) return null
        return try {
            formatter.parse(text, query)
        } catch (e: DateTimeParseException) {
            null
        }
    }
}
