package app.date

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Parses this text with the formatter; null when there is no text or it does not match.
 */
fun <T> String?.parseOrNull(formatter: DateTimeFormatter, parse: (CharSequence, DateTimeFormatter) -> T): T? {
    if (this == null) return null
    return try {
        parse(this, formatter)
    } catch (e: DateTimeParseException) {
        null
    }
}
