package parsing

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalQuery

/** Parses [text] with this formatter into what [query] reads from it, or null when the text does not match. */
fun <T> DateTimeFormatter.parseOrNull(text: CharSequence, query: TemporalQuery<T>): T? =
    try {
        parse(text, query)
    } catch (e: DateTimeParseException) {
        null
    }
