package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.model4.StoryItem
import com.galvimex.dradato.DeepLinksActivity
import com.galvimex.dradato.R
import com.galvimex.dradato.utils.NavigationUtils

/**
 * Posts the reminder of an agenda event kept in my agenda: its title and start time, opening the
 * event's details through the agenda deep link. It goes to the agenda channel, and [id] is the
 * notification's id, so a repeated event replaces its earlier reminder.
 */
class EventNotifier(private val context: Context) {

    fun showNotification(event: StoryItem, id: Long) {
        val intent = Intent(context, DeepLinksActivity::class.java)
            .setData(NavigationUtils.URI_AGENDA_DETAILS)
            .putExtra("EVENT_EXTRA", event)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(context, id.toInt(), intent, flags)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.go_to_agenda), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val text = (event.title ?: "") + "\n" + context.getString(R.string.start_time) + " " + (event.startTime ?: "")
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.go_to_agenda))
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification)
            .build()
        manager.notify(id.toInt(), notification)
    }

    private companion object {
        const val CHANNEL_ID = "agenda_id"
    }
}
