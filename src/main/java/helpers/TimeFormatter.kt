package helpers

import androidx.media3.common.util.Util
import java.util.Formatter
import java.util.Locale

/** Play times as the player shows them ("m:ss", or "h:mm:ss" from one hour). */
object TimeFormatter {

    fun formatTime(millis: Long): String {
        val builder = StringBuilder()
        return Util.getStringForTime(builder, Formatter(builder, Locale.getDefault()), millis)
    }
}
