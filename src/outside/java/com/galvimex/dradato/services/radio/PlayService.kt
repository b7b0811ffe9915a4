package com.galvimex.dradato.services.radio

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import radio.PlaybackState
import radio.RadioBinder
import radio.RadioController

/**
 * Exposes playback control through a binder; the controller is assigned from outside the service.
 */
class PlayService : Service() {
    var playback: RadioController? = null
    val isPlaying: Boolean get() = playback?.player?.state == PlaybackState.PLAY

    val binder = RadioBinder(this)

    override fun onBind(intent: Intent): IBinder? = binder

    override fun onDestroy() {
        // Teardown stops updates and playback first, then drops the notification and receiver, and
        // releases the player and session last.
        playback?.run {
            player.updater.stop()
            if (player.exoPlayer.playWhenReady) {
                player.exoPlayer.playWhenReady = false
            }
            player.state = PlaybackState.STOP
            try {
                notification.notificationManager.manager.cancelAll()
            } catch (e: Exception) {
                // Failures while cancelling notifications are ignored
            }
            val service = notification.service
            // API 24 and later take the flag form; older versions use the boolean form, and both
            // remove the notification.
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
        // Cleared so isPlaying reports false after destruction.
        playback = null
        super.onDestroy()
    }
}
