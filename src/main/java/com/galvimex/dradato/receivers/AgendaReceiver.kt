/*
 * Turns a broadcast that carries an agenda event as JSON into a notification and a background
 * task. onReceive parses the event with the injected Gson and reads the subscription flag from the
 * injected preferences. Only when that flag is on does it post the notification that
 * buildNotification makes. buildNotification wraps the event in a deep link to DeepLinksActivity
 * and sets up the agenda channel on API 26 and above. EventTask then runs on the io scheduler
 * whether or not a notification was posted, and any exception ends the whole receive quietly.
 */
package com.galvimex.dradato.receivers

import agenda.AgendaEvent
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import com.galvimex.dradato.DeepLinksActivity
import com.galvimex.dradato.R
import common.AppPreferences
import common.DateUtils
import common.DeepLinks
import notifications.NotificationChannels
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tasks.EventTask
import java.util.Locale

class AgendaReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Both dependencies come from Koin lazily, on their first use in onReceive.
     */
    private val preferences: AppPreferences by inject()
    private val gson: Gson by inject()

    companion object {

        const val INITIAL_VALUE = 0

        // JvmStatic makes this a plain static method for Java callers. It can be used without a
        // receiver instance, since it touches none of the injected fields.
        @JvmStatic
        fun buildNotification(context: Context, event: AgendaEvent): Notification {
            val deeplink = DeepLinks.URI_AGENDA_DETAILS

            val bundle = Bundle()
            // The whole event object travels in the extras, so tapping the notification carries
            // the same data that was received.
            bundle.putSerializable(
                "EVENT_EXTRA",
                event
            )

            val intent = Intent(
                context, DeepLinksActivity::class.java
            )
            // The intent is explicit for DeepLinksActivity, and the agenda-details URI tells it
            // which screen to open.
            intent.data = deeplink
            intent.putExtras(bundle)

            val pendingIntent: PendingIntent
            // The event id is the request code, so each agenda event keeps its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes its extras when the same event is notified again. From
            // API 30 the intent is also marked immutable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pendingIntent = PendingIntent.getActivity(
                    context, event.dbId.toInt(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                pendingIntent = PendingIntent.getActivity(
                    context, event.dbId.toInt(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // Below API 26 the id stays empty, which those versions ignore.
            var channelId = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The four helper steps run in this order on every notification. Registering an id
                // that already exists keeps the user's settings for that channel. The literal
                // "agenda_id" below has to match the id that NotificationChannels gives the
                // channel.
                val mChannel: NotificationChannel = NotificationChannels.createChannel()
                NotificationChannels.prepareChannel(mChannel)
                NotificationChannels.configureChannel(mChannel)
                NotificationChannels.completeChannel(mChannel)
                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
                channelId = "agenda_id"
            }

            val notificationBuilder = NotificationCompat.Builder(
                context,
                channelId
            )
            notificationBuilder.setContentIntent(pendingIntent)
            val bigTextStyle = NotificationCompat.BigTextStyle()

            // A null title or start time becomes "" before the text is put together.
            val title = event.title ?: ""
            val startTime = event.startTime ?: ""

            val details = event.poi?.place ?: ""

            // Missing fields become empty strings. For example: "Final\n<start_time> 02:30
            // PM\nCourt 1". "hh" is a 12-hour field, and the result is uppercased.
            val bigText = title + "\n" +
                    context.getString(R.string.start_time) + " " +
                    DateUtils.formatTime(
                        startTime,
                        "hh:mm a"
                    ).uppercase(Locale.getDefault()) + "\n" +
                    details
            bigTextStyle.bigText(bigText)
            notificationBuilder.setStyle(bigTextStyle)

            // The collapsed title is always the fixed "go to agenda" string; the event's own
            // details show only in the expanded big text.
            notificationBuilder.setContentTitle(
                context.getString(R.string.go_to_agenda)
            )

            // Priority counts only below API 26; from 26 on the channel's importance decides
            // instead.
            notificationBuilder.priority = NotificationCompat.PRIORITY_MAX
            // Tapping the notification removes it.
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSmallIcon(R.drawable.ic_notification)

            return notificationBuilder.build()
        }
    }

    /**
     * Steps run as parse, then notify (only when subscribed), then hand off to the task.
     */
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val serializedEvent = intent.getStringExtra("EXTRA_SERIALIZED_EVENT")
            // When the extra is missing, fromJson gets null and returns null. Assigning that to
            // the non-null AgendaEvent type throws, the catch below takes it, and nothing is
            // posted or scheduled.
            val event: AgendaEvent = gson.fromJson(
                serializedEvent,
                AgendaEvent::class.java
            )
            // With the default of false, nothing is shown unless the user has turned the
            // subscription on.
            if (preferences.sharedPreferences()
                    .getBoolean("pref_agenda_subscription", false)
            ) {
                val notification = buildNotification(context, event)
                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                // The event id is also the notification id, so a second broadcast for the same
                // event replaces its notification instead of adding another.
                notificationManager.notify(event.dbId.toInt(), notification)
            }

            // Hands the event to a scheduled background task
            Completable.fromAction(EventTask(event, 1))
                .subscribeOn(Schedulers.io())
                .subscribe()
        } catch (ignored: Exception) {
        }
    }
}
