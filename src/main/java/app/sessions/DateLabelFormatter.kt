/*
 * Turns a timestamp, context and label into a CharSequence by passing them to AppHelpers.g;
 * variant 0 and every other variant make that same call.
 */
package app.sessions

import android.content.Context
import com.bumptech.glide.AppHelpers

class DateLabelFormatter(private val variant: Int) : (Context, String, Long) -> CharSequence {
    override fun invoke(context: Context, birthdayLabel: String, timestamp: Long): CharSequence {
        return when (variant) {
            0 -> AppHelpers.g(timestamp, context, birthdayLabel)
            else -> AppHelpers.g(timestamp, context, birthdayLabel)
        }
    }
}
