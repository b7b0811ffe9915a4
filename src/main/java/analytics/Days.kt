/*
 * Holds a day count, a zoned time, and formatters for its day and time.
 */
package analytics

import display.DisplayTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

data class Days(
    val days: Long,
    val time: ZonedDateTime,
    val dayFormatter: DateTimeFormatter,
    val timeFormatter: DateTimeFormatter,
) : DisplayTime(0)
