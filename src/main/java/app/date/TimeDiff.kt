package app.date

import analytics.Days
import analytics.Hours
import analytics.Minutes
import app.format.EventTracker
import common.ThreadUtils
import java.time.Duration
import java.time.ZonedDateTime

/**
 * How long ago this moment is, as a media cell shows it: minutes within the hour, hours within the
 * day, otherwise the day (with [dayFormatter]) and time (with [timeFormatter]). A moment in the
 * future counts as 0 minutes.
 */
fun ZonedDateTime.formatTimeDiff(dayFormatter: EventTracker, timeFormatter: EventTracker): ThreadUtils {
    val elapsed = Duration.between(this, ZonedDateTime.now())
    return when {
        elapsed.toHours() < 1 -> Minutes(maxOf(elapsed.toMinutes(), 0L))
        elapsed.toDays() < 1 -> Hours(elapsed.toHours())
        else -> Days(elapsed.toDays(), this, dayFormatter.formatter, timeFormatter.formatter)
    }
}
