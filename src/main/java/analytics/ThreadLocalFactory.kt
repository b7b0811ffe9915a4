/*
 * Gives each thread its own instance of a helper, chosen by kind: 0 a Calendar, 1 a yyyyMMdd
 * formatter, 2 a Random, 3 a strict GMT date formatter, and anything else a StringBuilder with a
 * fixed prefix.
 */
package analytics

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.TimeZone

class ThreadLocalFactory<T>(private val kind: Int) : ThreadLocal<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun initialValue(): T {
        // The result is cast to T without a check, so T must match kind or the caller's first use
        // of get's result throws ClassCastException.
        return when (kind) {
            0 -> Calendar.getInstance()
            1 -> SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
            2 -> Random()
            3 -> {
                val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                format.isLenient = false
                format.timeZone = TimeZone.getTimeZone("GMT")
                format
            }
            else -> StringBuilder("Picasso-")
        } as T
    }
}
