/*
 * Checks the date format made by the factory with argument 3. It writes and reads HTTP dates in
 * GMT, and it throws on out-of-range fields instead of rolling them into the next month.
 */
package analytics

import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ThreadLocalFactoryTest {
    private val httpDate = ThreadLocalFactory<DateFormat>(3).get()!!

    @Test
    fun httpDatesAreWrittenAndReadInGmt() {
        assertEquals("Thu, 01 Jan 1970 00:00:00 GMT", httpDate.format(Date(0)))
        // One day after the epoch is 86,400,000 ms.
        assertEquals(86_400_000L, httpDate.parse("Fri, 02 Jan 1970 00:00:00 GMT")!!.time)
    }

    @Test
    fun outOfRangeFieldsAreRejectedRatherThanRolledOver() {
        assertThrows(ParseException::class.java) { httpDate.parse("Fri, 32 Jan 1970 00:00:00 GMT") }
    }
}
