/*
 * Checks how Gson decoding of an alert response sets its level and its display flag.
 */
package app.config3

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AlertResponseTest {
    private fun decode(json: String) = Gson().fromJson(json, AlertResponse::class.java).data!!

    @Test
    fun onlyTheExactWarningIconGivesAWarning() {
        assertEquals(AlertLevel.WARNING, decode("""{"data":{"display_alert":true,"icon":"Warning"}}""").level)
        // The icon match is case-sensitive, so lower-case "warning" gives INFO, and so does having
        // no icon at all.
        assertEquals(AlertLevel.INFO, decode("""{"data":{"icon":"warning"}}""").level)
        assertEquals(AlertLevel.INFO, decode("""{"data":{"message":"Rain delay"}}""").level)
    }

    @Test
    fun aMissingDisplayFlagHidesTheAlert() {
        val alert = decode("""{"data":{"message":"Rain delay","link":{"url":"https://example.org"}}}""")
        // Without display_alert the flag is false, even when a message and a link are present.
        assertFalse(alert.displayAlert)
        assertEquals("https://example.org", alert.link!!.url)
    }
}
