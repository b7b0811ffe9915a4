/*
 * Routes a radio player's commands to three delegates and reports each state change to a listener:
 * one delegate handles the notification and remote view, one handles broadcasts, and one handles
 * the media player. The delegates are built as fields before init runs. This lets init hand the
 * player delegate its callbacks, set up the notification and register broadcasts. Methods named
 * require* act on the player. Methods named on* only refresh the notification and the listener.
 * The player delegate receives this core as coreService.
 */
package com.galvimex.dradato.services.radio

import android.content.Context
import android.media.AudioManager

import com.galvimex.dradato.models.radio.RadioData

internal class PlayerServiceCore internal constructor(
    service: PlayService,
    private val radioData: RadioData,
    private val changeListener: OnStateChangeListener
) {

    private val remoteDelegate: PlayServiceRemoteDelegate = PlayServiceRemoteDelegate(service, radioData)
    private val broadcastDelegate: PlayServiceBroadcastDelegate = PlayServiceBroadcastDelegate(service)
    private val playerDelegate: PlayerDelegate = PlayerDelegate(
        context = service, coreService = this,
        audioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    )


    init {
        // Both callbacks passed here lead to requireClose, so either player event ends playback.
        playerDelegate.initMediaPlayer(::nextOrClose, this::nextOrClose)

        remoteDelegate.prepareRemoteView()
        remoteDelegate.removeNotification()
        remoteDelegate.createNotificationChannel()
        broadcastDelegate.register()
    }

    fun requireStart() {
        // Starting loads the URL and reports onPlayerLoad. onPlayerStarted is reported separately
        // through onPlayerStarted below.
        playerDelegate.setUrl(radioData.dataUrl)
        remoteDelegate.showNotification()
        changeListener.onPlayerLoad()
    }

    fun requireResume() {
        remoteDelegate.showNotification()
        changeListener.onPlayerStarted()
        playerDelegate.startPlayer()
    }

    private fun nextOrClose() {
        requireClose()
    }

    fun onPlayerStarted() {
        remoteDelegate.updatePlayPause()
        changeListener.onPlayerStarted()
    }

    fun requirePause() {
        playerDelegate.pause()
    }

    /**
     * Pausing drops foreground state but keeps the notification, so requireResume can show it
     * again without reloading the URL.
     */
    fun onPlayerPaused() {
        changeListener.onPlayerPause()
        remoteDelegate.updatePlayPause()
        remoteDelegate.stopForeground()
    }

    fun requireClose() {
        changeListener.onPlayerClosed()
        remoteDelegate.updatePlayPause()
        // The listener hears about the close before the player and notification are torn down.
        stopPlayer()
    }

    fun onDestroy() {
        stopPlayer()
        broadcastDelegate.unregister()
        playerDelegate.onDestroy()
        // If requireClose ran earlier, the listener receives onPlayerClosed a second time here.
        changeListener.onPlayerClosed()
    }

    /**
     * Shared teardown for requireClose and onDestroy: stops playback, then removes and clears the
     * notification.
     */
    private fun stopPlayer() {
        playerDelegate.stopPlayer()
        remoteDelegate.removeNotification()
        remoteDelegate.clearNotification()
    }

    fun isPlaying(): Boolean {
        return playerDelegate.isPlaying()
    }

}
