/*
 * Answers requests from media controllers for the player session. Connections are accepted with
 * the default command sets, and added media items pass through unchanged. A set-media-items
 * request first runs onAddMediaItems and then maps the result through StartPositionMapper with the
 * requested index and position. Several hooks are empty or return fixed values, and playback
 * resumption throws.
 */
package app.player

import android.content.Intent
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Rating
import androidx.media3.common.util.Util
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ConnectionResult
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.SessionResult
import app.callbacks2.StartPositionMapper
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.session.SessionCommand

/**
 * Accepts every controller. Rating and custom-command requests are answered as not supported.
 */
class MusicSessionCallback : MediaSession.Callback {

    // Configure commands available to the controller in onConnect()
    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        // Browsable sessions get the browsable command set and others the plain session set.
        // Player commands are always the default player set.
        return ConnectionResult.accept(
            if (session is MediaLibrarySession) ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS else ConnectionResult.DEFAULT_SESSION_COMMANDS,
            ConnectionResult.DEFAULT_PLAYER_COMMANDS
        )
    }

    /**
     * No per-controller state is kept, so connecting and disconnecting trigger nothing here.
     */
    override fun onPostConnect(session: MediaSession, controller: ControllerInfo) {}

    override fun onDisconnected(session: MediaSession, controller: ControllerInfo) {}

    /**
     * A fixed 0 is returned for every command and controller; playerCommand is never inspected.
     */
    override fun onPlayerCommandRequest(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommand: Int
    ): Int = 0

    override fun onPlayerInteractionFinished(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommands: Player.Commands
    ) {
    }

    /**
     * The result future is already complete, so the controller gets its answer without waiting.
     */
    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    /**
     * Returning false leaves every media button intent unhandled by this callback.
     */
    override fun onMediaButtonEvent(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        intent: Intent
    ): Boolean = false

    /**
     * No item list is built; any resumption request throws NullPointerException to the caller
     * instead of returning a future.
     */
    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        throw NullPointerException()
    }

    /**
     * The received list itself is returned in a completed future; no item is resolved or changed.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
        return Futures.immediateFuture(mediaItems)
    }

    /**
     * Because this goes through onAddMediaItems, any change there also shapes set requests. The
     * mapper receives startIndex and startPositionMs and turns the list into the returned
     * MediaItemsWithStartPosition. Example: three items with startIndex 1 and 5000 ms reach the
     * mapper with those same two values.
     */
    override fun onSetMediaItems(
        mediaSession: MediaSession,
        browser: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        return Util.transformFutureAsync(
                onAddMediaItems(mediaSession, browser, mediaItems),
                StartPositionMapper(startIndex, startPositionMs)
            )
    }

    override fun onSetRating(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaId: String,
            rating: Rating
    ): ListenableFuture<SessionResult> {
        // Both rating overloads and onCustomCommand answer that the request is not supported.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    /**
     * This overload carries no mediaId.
     */
    override fun onSetRating(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            rating: Rating
    ): ListenableFuture<SessionResult> {
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))

    }
}
