/*
 * Checks the infix tv, which writes a TextView's text from a time difference: minutes and hours as
 * counts, days as the published date in the first formatter's pattern, and null as empty text.
 */
package format

import analytics.Days
import analytics.Hours
import analytics.Minutes
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeDiffTextTest {
    private val view = TextView(ApplicationProvider.getApplicationContext())

    @Test
    fun recentItemsShowMinutesOrHoursOlderOnesTheirDayAndLiveOnesNothing() {
        view tv Minutes(5)
        assertEquals("5 min", view.text.toString())
        view tv Hours(3)
        assertEquals("3 h", view.text.toString())
        val published = ZonedDateTime.parse("2025-06-02T14:30:00+02:00")
        // For a two-day gap the expected text holds only the date, so the second formatter, a
        // clock time, does not show up.
        view tv Days(2, published, DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.ENGLISH), DateTimeFormatter.ofPattern("HH:mm"))
        assertEquals("June 02, 2025", view.text.toString())
        view tv null
        assertEquals("", view.text.toString())
    }
}
