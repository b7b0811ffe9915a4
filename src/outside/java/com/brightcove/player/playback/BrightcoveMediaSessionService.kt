/*
 * An Android service that hosts a single media session and lets in-process clients reach the
 * service directly. Binds carrying the media session or media browser action go to the base class.
 * Any other bind gets a LocalBinder, through which a client calls setMediaSession and
 * setNotification. onGetSession gives every controller the same stored session, which is null
 * until it is set.
 */
package com.brightcove.player.playback

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.callbacks2.AnalyticsTracker
import app.callbacks2.MediaSession
import app.callbacks2.SessionCallbackBridge
import app.callbacks2.SessionCommand

/**
 * Media session service for Brightcove video playback, built on [SessionCallbackBridge].
 * Binding returns a [LocalBinder] unless the intent asks for the media session or media
 * browser service interface.
 */
class BrightcoveMediaSessionService : SessionCallbackBridge() {
    private var mediaSession: MediaSession? = null
    private val binder: IBinder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): BrightcoveMediaSessionService {
            return this@BrightcoveMediaSessionService
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        val action = intent?.action
        // A null intent or null action matches neither entry, so such binds get the LocalBinder.
        if (listOf(
                "androidx.media3.session.MediaSessionService",
                "android.media.browse.MediaBrowserService"
            ).contains(action)) {
            return super.onBind(intent)
        }
        return binder
    }

    override fun onGetSession(controllerInfo: AnalyticsTracker): MediaSession? {
        return mediaSession
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Removing the app's task pauses the players and stops the service through the base class
        // helper.
        pauseAllPlayersAndStopSelf()
    }

    /**
     * The session is released first, then its player, and the field is cleared so later
     * onGetSession calls return null.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaSession?.release()
        val session: MediaSession? = mediaSession
        if (session != null) {
            val player = session.getPlayer()
            if (player != null) {
                player.release()
            }
        }
        mediaSession = null
    }

    fun setMediaSession(mediaSession: MediaSession) {
        this.mediaSession = mediaSession
    }

    fun setNotification(sessionCommand: SessionCommand?) {
        // A null command leaves the current notification provider unchanged.
        sessionCommand?.let {
            setMediaNotificationProvider(it)
        }
    }
}
