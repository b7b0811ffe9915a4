package analytics

import display.DisplayTime
import formatting.DateFormatter
import java.time.ZonedDateTime

/**
 * Holds a day count together with a time and the two formatters used to display them.
 */
data class Days(
    val days: Long,
    val time: ZonedDateTime,
    val dayFormatter: DateFormatter,
    val timeFormatter: DateFormatter,
) : DisplayTime(0)
