package analytics

import common.ThreadUtils
import java.time.format.DateTimeFormatter
import java.time.ZonedDateTime

/**
 * Holds a day count together with a time and the two formatters used to display them.
 */
data class Days(
    val days: Long,
    val time: ZonedDateTime,
    val dayFormatter: DateTimeFormatter,
    val timeFormatter: DateTimeFormatter,
) : ThreadUtils(0)
