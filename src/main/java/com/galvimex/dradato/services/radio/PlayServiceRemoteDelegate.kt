/*
 * Builds and keeps the radio service's foreground notification. It uses a collapsed and an
 * expanded RemoteViews layout, and their buttons fire broadcasts handled by
 * PlayServiceBroadcastDelegate. createNotificationChannel should run before showNotification so
 * the channel exists on Android O and later. showNotification builds the notification once, sets
 * the title, and starts the foreground service on first use. Later calls and updatePlayPause
 * repost it under the same id.
 */
package com.galvimex.dradato.services.radio

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.galvimex.dradato.R
import com.galvimex.dradato.models.radio.RadioData
import com.galvimex.dradato.ui.main.MainActivity

class PlayServiceRemoteDelegate(
        private val service: PlayService,
        private val radioData: RadioData
) {

    companion object {
        private const val NOTIFICATION_ID = 123
        private const val RADIO_CHANNEL_ID = "RADIO_CHANNEL"
        private const val CHANNEL_RADIO_TITLE = "channel radio title"
        private const val CHANNEL_RADIO_DESCRIPTION = "channel radio description"
    }

    /**
     * Decides whether updateNotification reposts with notify or calls startForeground.
     */
    private var mIsForeground = false
    private var mNotification: Notification? = null
    /**
     * Both views are built once and mutated in place. The cached notification holds these objects,
     * so each change appears on the next repost.
     */
    private var smallView: RemoteViews = getSmallContent()
    private var bigView: RemoteViews = getBigContent()
    private var manager: NotificationManagerCompat = NotificationManagerCompat.from(service)

    fun prepareRemoteView() {
        // The play/pause button sends PAUSE while playing and RESUME otherwise.
        setViewClick(R.id.play_pause, if (service.isPlaying) PlayServiceBroadcastDelegate.COMMAND_PAUSE else PlayServiceBroadcastDelegate.COMMAND_RESUME)
        setViewClick(R.id.close, PlayServiceBroadcastDelegate.COMMAND_CLOSE)
    }

    private fun setViewClick(@IdRes id: Int, message: String) {
        val pendingIntent = getPendingIntent(id, message)
        smallView.setOnClickPendingIntent(id, pendingIntent)
        bigView.setOnClickPendingIntent(id, pendingIntent)
    }

    private fun getPendingIntent(id: Int, message: String): PendingIntent {
        val intent = Intent(PlayServiceBroadcastDelegate.PLAYER_ACTION).apply {
            putExtra(PlayServiceBroadcastDelegate.PLAYER_MESSAGE_EXTRA, message)
        }
        // The view id is the request code, so each button gets its own PendingIntent despite
        // sharing the same action. FLAG_CANCEL_CURRENT replaces an earlier one with the same code
        // so the new command extra takes effect.
        return PendingIntent.getBroadcast(service, id, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    private fun getSmallContent(): RemoteViews {
        return RemoteViews(service.packageName, R.layout.notification_controller)
    }

    private fun getBigContent(): RemoteViews {
        return RemoteViews(service.packageName, R.layout.notification_controller_expanded)
    }

    fun removeNotification() {
        // cancelAll clears every notification this app posted. Failures are swallowed so that
        // stopping the foreground state still happens.
        try {
            manager.cancelAll()
        } catch (all: Exception) {
        }
        stopForeground(true)
    }


    /**
     * Leaves the service's notification on screen while dropping foreground status.
     */
    fun stopForeground() {
        stopForeground(false)
    }

    private fun stopForeground(remove: Boolean) {
        service.stopForeground(remove)
        mIsForeground = false
    }

    private fun startForeground(notification: Notification) {
        service.startForeground(NOTIFICATION_ID, notification)
        mIsForeground = true
    }

    fun showNotification() {
        // The notification is created only once and reused until clearNotification.
        var notification = mNotification
        if (notification == null) {
            notification = createNotification()
            mNotification = notification
        }
        updateNotificationInfo()
        updateNotification(notification)
    }

    private fun createNotification(): Notification {
        // Tapping the notification opens MainActivity.
        val intent = MainActivity.getLaunchIntent(service.baseContext)
        val builder = NotificationCompat.Builder(service, RADIO_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDeleteIntent(getPendingIntent(R.id.message_dismiss, PlayServiceBroadcastDelegate.COMMAND_DISMISS))
                .setCustomContentView(smallView)
        builder.setCustomBigContentView(bigView)
        return builder.build()
    }

    private fun updateNotificationInfo() {
        smallView.setTextViewText(R.id.title, radioData.title)
        bigView.setTextViewText(R.id.title, radioData.title)
    }

    /**
     * The first call promotes the service with startForeground. Later calls only repost under
     * NOTIFICATION_ID, and only while a cached notification exists.
     */
    private fun updateNotification(notification: Notification) {
        if (mIsForeground) {
            mNotification?.apply {
                manager.notify(NOTIFICATION_ID, notification)
            }
        } else {
            startForeground(notification)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel() {
        // This runtime check keeps the code off older devices, since notification channels exist
        // only from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created once, at low importance, with no vibration or lights.
            if (manager.getNotificationChannel(RADIO_CHANNEL_ID) == null) {
                val notificationChannel = NotificationChannel(RADIO_CHANNEL_ID, CHANNEL_RADIO_TITLE, NotificationManager.IMPORTANCE_LOW)
                notificationChannel.description = CHANNEL_RADIO_DESCRIPTION
                notificationChannel.enableVibration(false)
                notificationChannel.enableLights(false)
                manager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * Swaps the icon and rebinds the button's command to match the current playing state. The
     * notification is reposted only if it has already been built.
     */
    fun updatePlayPause() {
        val id = if (service.isPlaying)
            R.drawable.ic_radio_pause
        else
            R.drawable.ic_radio_play
        smallView.setImageViewResource(R.id.play_pause, id)
        bigView.setImageViewResource(R.id.play_pause, id)
        setViewClick(R.id.play_pause, if (service.isPlaying) PlayServiceBroadcastDelegate.COMMAND_PAUSE else PlayServiceBroadcastDelegate.COMMAND_RESUME)
        mNotification?.apply { updateNotification(this) }
    }

    /**
     * The views are kept, but the next showNotification builds a fresh notification around them.
     */
    fun clearNotification() {
        mNotification = null
    }
}
