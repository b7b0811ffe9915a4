/*
 * Runs radio playback as a bound Service whose binder hands the service itself to the client. A
 * client must call init with RadioData and a listener first; until then the require* calls are
 * silent no-ops, because each one forwards to a PlayerServiceCore that does not exist yet. On
 * destruction the service tears down the RadioController in playback, if one is set, and then the
 * core.
 */
package com.galvimex.dradato.services.radio

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.galvimex.dradato.models.radio.RadioData
import radio.PlaybackState
import radio.RadioController

class PlayService : Service() {
    var playback: RadioController? = null
    /**
     * Reports playing if the controller's player is in PLAY state or the core says it is playing;
     * it is false when both are null.
     */
    val isPlaying: Boolean get() = playback?.player?.state == PlaybackState.PLAY || core?.isPlaying() == true

    /**
     * One binder is created with the service and returned to every client that binds.
     */
    val binder = PlayServiceBinder(this)

    /** The stream being played, set by [init] once the radio manager has bound this service. */
    private var core: PlayerServiceCore? = null

    /**
     * A later call replaces the current core with a new one built from the new radio data and
     * listener.
     */
    fun init(radioData: RadioData, listener: OnStateChangeListener) {
        core = PlayerServiceCore(this, radioData, listener)
    }

    /**
     * The safe call makes this, and the three methods below, do nothing before init.
     */
    fun requireStart() { core?.requireStart() }

    fun requireResume() { core?.requireResume() }

    fun requirePause() { core?.requirePause() }

    fun requireClose() { core?.requireClose() }

    override fun onBind(intent: Intent): IBinder? = binder

    /**
     * Teardown order: stop the updater, stop playing, mark STOP, cancel notifications, leave the
     * foreground, unregister the receiver, then release the player and the session.
     */
    override fun onDestroy() {
        playback?.run {
            player.updater.stop()
            if (player.exoPlayer.playWhenReady) {
                player.exoPlayer.playWhenReady = false
            }
            player.state = PlaybackState.STOP
            // Errors while cancelling notifications are swallowed so that the rest of the teardown
            // still runs.
            try {
                notification.notificationManager.manager.cancelAll()
            } catch (e: Exception) {
                // Failures while cancelling notifications are ignored
            }
            val service = notification.service
            // API 24 and up take the STOP_FOREGROUND_REMOVE flag; older versions use the boolean
            // overload, where true also removes the notification.
            if (Build.VERSION.SDK_INT >= 24) {
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            } else {
                service.stopForeground(true)
            }
            notification.isForeground = false
            notification.currentNotification = null
            receiverRegistrar.service.unregisterReceiver(receiverRegistrar.receiver)
            player.exoPlayer.release()
            session.release()
        }
        // Clearing both references makes isPlaying report false after destruction.
        playback = null
        core?.onDestroy()
        core = null
        super.onDestroy()
    }

    /** What a bound client (the radio manager) gets: the service itself. */
    class PlayServiceBinder(private val service: PlayService) : Binder() {
        /**
         * Clients receive the PlayService itself and call its methods directly.
         */
        fun getService() = service
    }
}
