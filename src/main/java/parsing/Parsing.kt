package parsing

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalQuery

/** [text] read with this format as [query] gives it; null when the text does not match the format. */
fun <T> DateTimeFormatter.parseOrNull(text: CharSequence, query: TemporalQuery<T>): T? =
    try {
        parse(text, query)
    } catch (e: DateTimeParseException) {
        null
    }
