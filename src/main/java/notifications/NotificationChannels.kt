package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The agenda reminders' notification channel ("agenda_id"), built in steps: created at high
 * importance, then given lights, vibration and a launcher badge.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {

    @JvmStatic
    fun createChannel(): NotificationChannel =
        NotificationChannel("agenda_id", "Agenda", NotificationManager.IMPORTANCE_HIGH)

    @JvmStatic
    fun prepareChannel(channel: NotificationChannel) = channel.enableLights(true)

    @JvmStatic
    fun configureChannel(channel: NotificationChannel) = channel.enableVibration(true)

    @JvmStatic
    fun completeChannel(channel: NotificationChannel) = channel.setShowBadge(true)
}
