/*
 * Holds two optional callbacks for media notification handling: one that sets up custom actions on
 * a session and one that reports whether a custom command was handled. Each method forwards to its
 * callback only when that callback is present.
 */
package com.brightcove.player.playback

import android.os.Bundle
import app.callbacks2.AnalyticsTracker
import app.callbacks2.CustomActionsResult
import app.callbacks2.MediaSession
import app.callbacks2.NavigationType
import androidx.media3.session.SessionCommand

class MediaNotificationActions(
    private val customActionsProvider: CustomActionsProvider? = null,
    private val customCommandHandler: CustomCommandHandler? = null
) {

    fun hasCustomActionsProvider(): Boolean {
        return customActionsProvider != null
    }

    fun hasCustomCommandHandler(): Boolean {
        return customCommandHandler != null
    }

    /**
     * The provider's NavigationType result is discarded, and this method always returns null,
     * whether or not a provider exists.
     */
    fun setupCustomActions(session: MediaSession): CustomActionsResult? {
        customActionsProvider?.onSetupCustomActions(session)
        return null
    }

    fun onHandleCustomCommand(
        session: MediaSession,
        controller: AnalyticsTracker,
        customCommand: SessionCommand,
        extras: Bundle? = null
    ): Int {
        // Returns 0 only when a handler exists and returns true. A missing handler, or a handler
        // that returns false, gives -6.
        if (customCommandHandler?.onHandleCustomCommand(session, controller, customCommand, extras) == true) {
            return 0
        }
        return -6
    }

    fun interface CustomActionsProvider {
        fun onSetupCustomActions(session: MediaSession): NavigationType
    }

    fun interface CustomCommandHandler {
        fun onHandleCustomCommand(session: MediaSession, controller: AnalyticsTracker, customCommand: SessionCommand, extras: Bundle?): Boolean
    }
}
