package format

import analytics.Days
import analytics.Hours
import analytics.Minutes
import android.widget.TextView
import com.galvimex.androlandgarros.R
import common.ThreadUtils

/**
 * Shows how long ago a media item was published: minutes or hours for recent items, the day
 * otherwise; no time difference (a live item) leaves the view empty.
 */
infix fun TextView.tv(timeDiff: ThreadUtils?) {
    text = when (timeDiff) {
        is Minutes -> resources.getString(R.string.news_time_minutes, timeDiff.minutes)
        is Hours -> resources.getString(R.string.news_time_hours, timeDiff.hours)
        is Days -> timeDiff.time.format(timeDiff.dayFormatter)
        else -> null
    }
}
