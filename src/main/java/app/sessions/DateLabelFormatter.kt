package app.sessions

import android.content.Context
import com.bumptech.glide.d_2

/**
 * Context is passed per call, so one instance serves every ticket row.
 */
class DateLabelFormatter(private val variant: Int) : (Context, String, Long) -> CharSequence {
    override fun invoke(context: Context, birthdayLabel: String, timestamp: Long): CharSequence {
        return when (variant) {
            0 -> d_2.g(timestamp, context, birthdayLabel)
            else -> d_2.g(timestamp, context, birthdayLabel)
        }
    }
}
