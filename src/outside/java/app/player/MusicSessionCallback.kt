package app.player

import android.content.Intent
import android.os.Bundle
import app.callbacks2.BrowsableSession
import app.callbacks2.CommandContext
import app.callbacks2.ConnectionReply
import app.callbacks2.ControllerDetails
import app.callbacks2.CustomCommand
import app.callbacks2.PlaybackSession
import app.callbacks2.SessionCallback
import app.callbacks2.StartPositionMapper
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import media.PlayerCommands
import media.RatingValue
import util.AppVersion

/**
 * Accepts every controller. Rating and custom-command requests all return h(-6) futures, and
 * resumption with isForPlayback is reported as unsupported.
 */
class MusicSessionCallback : SessionCallback {

    // Configure commands available to the controller in onConnect()
    override fun onConnect(
        session: PlaybackSession,
        controller: ControllerDetails
    ): ConnectionReply {
        // Browsable sessions get the browsable command set and others the plain session set.
        // Player commands are always PLAYER_COMMANDS.
        val builder = ConnectionReply(
            if (session is BrowsableSession) ConnectionReply.BROWSABLE_SESSION_COMMANDS else ConnectionReply.SESSION_COMMANDS,
            ConnectionReply.PLAYER_COMMANDS,
            null,
            null
        )
        return builder
    }

    override fun onPostConnect(session: PlaybackSession, controller: ControllerDetails) {}

    override fun onDisconnected(session: PlaybackSession, controller: ControllerDetails) {}

    /**
     * Every player command gets the same result, 0, whatever the controller.
     */
    override fun onPlayerCommandRequest(
        session: PlaybackSession,
        controller: ControllerDetails,
        playerCommand: Int
    ): Int = 0

    override fun onPlayerInteractionFinished(
        session: PlaybackSession,
        controller: ControllerDetails,
        playerCommands: PlayerCommands
    ) {
    }

    override fun onCustomCommand(
        session: PlaybackSession,
        controller: ControllerDetails,
        customCommand: CustomCommand,
        args: Bundle
    ): ListenableFuture<*> {
        return androidx.work.a_2.h(-6);
    }

    /**
     * The overload with commandContext delegates, so both paths share one result.
     */
    override fun onCustomCommand(
        session: PlaybackSession,
        controller: ControllerDetails,
        customCommand: CustomCommand,
        args: Bundle,
        commandContext: CommandContext
    ): ListenableFuture<*> {
        return onCustomCommand(session, controller, customCommand, args)
    }

    override fun onMediaButtonEvent(
        session: PlaybackSession,
        controller: ControllerDetails,
        intent: Intent
    ): Boolean = false

    override fun onPlaybackResumption(
        mediaSession: PlaybackSession,
        controller: ControllerDetails,
        isForPlayback: Boolean
    ): ListenableFuture<*> {
        // Resumption fails through the returned future rather than by throwing, so callers see
        // UnsupportedOperationException when they read the result.
        return Futures.immediateFailedFuture<Any>(
            UnsupportedOperationException("Playback resumption is not supported")
        )
    }

    override fun onPlaybackResumption(
        mediaSession: PlaybackSession,
        controller: ControllerDetails
    ): ListenableFuture<*> {
        throw NullPointerException()
    }

    override fun onAddMediaItems(
        mediaSession: PlaybackSession,
        controller: ControllerDetails,
        mediaItems: List<*>
    ): ListenableFuture<*> {
        val mediaSource = androidx.work.a_2.a(mediaItems)
        return mediaSource
    }

    override fun onSetMediaItems(
        mediaSession: PlaybackSession,
        browser: ControllerDetails,
        mediaItems: List<*>,
        startIndex: Int,
        startPositionMs: Long
    ): ListenableFuture<*> {
        // Items pass through onAddMediaItems first, so overriding it also changes this path. The
        // result is then mapped with startIndex and startPositionMs.
        return AppVersion.transformAsync(
                onAddMediaItems(mediaSession, browser, mediaItems),
                StartPositionMapper(startIndex, startPositionMs)
            )
    }

    override fun onSetRating(
            session: PlaybackSession,
            controller: ControllerDetails,
            mediaId: String,
            rating: RatingValue
    ): ListenableFuture<*> {
        // Both rating overloads and onCustomCommand return the same h(-6) future.
        return androidx.work.a_2.h(-6);
    }

    override fun onSetRating(
            session: PlaybackSession,
            controller: ControllerDetails,
            rating: RatingValue
    ): ListenableFuture<*> {
        return androidx.work.a_2.h(-6);

    }
}
