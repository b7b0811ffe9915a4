package radio

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.os.Handler
import androidx.core.app.NotificationManagerCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession

/**
 * The radio's playback as [com.galvimex.dradato.services.radio.PlayService.playback] holds it (an
 * ExoPlayer version of the radio; this app's radio plays through the service's own player, and
 * nothing sets it): the player with its state and progress updates, the notification, the
 * registered command receiver and the media session, which the service releases when destroyed.
 */
class RadioController(
    val player: Player,
    val notification: RadioNotification,
    val receiverRegistrar: ReceiverRegistrar,
    val session: MediaSession
) {
    class Player(val exoPlayer: ExoPlayer, val updater: Updater) {
        var state = PlaybackState.STOP
    }

    /** Posts [task] (the progress refresh) on [handler] until stopped. */
    class Updater(private val handler: Handler, private val task: Runnable) {
        fun stop() = handler.removeCallbacks(task)
    }

    class RadioNotification(val service: Service, val notificationManager: Manager) {
        var isForeground = false
        var currentNotification: Notification? = null
    }

    class Manager(val manager: NotificationManagerCompat)

    class ReceiverRegistrar(val service: Service, val receiver: BroadcastReceiver)
}

enum class PlaybackState { PLAY, PAUSE, STOP }
