package app.format

import analytics.LocaleUtils
import java.time.format.DateTimeFormatter

/**
 * A date pattern per app language (English, French), formatted in that language. The kind
 * constructor gives the time of day, the same in both languages.
 */
class EventTracker(private val englishPattern: String, private val frenchPattern: String) {

    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this("HH:mm", "HH:mm")

    /** Read at each use, so a change of the app language applies at once. */
    val formatter: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(if (LocaleUtils.isFrench()) frenchPattern else englishPattern, LocaleUtils.getLocale())
}
