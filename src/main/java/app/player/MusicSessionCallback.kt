package app.player

import android.content.Intent
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Rating
import media.RatingValue
import androidx.media3.common.util.Util
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import app.callbacks2.PlaybackSession
import androidx.media3.session.MediaSession.ConnectionResult
import app.callbacks2.ConnectionReply
import androidx.media3.session.MediaSession.ControllerInfo
import app.callbacks2.ControllerDetails
import app.callbacks2.CustomCommand
import androidx.media3.session.SessionResult
import app.callbacks2.StartPositionMapper
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Accepts every controller. Rating and custom-command requests are answered as not supported.
 */
class MusicSessionCallback : MediaSession.Callback {

    // Configure commands available to the controller in onConnect()
    override fun onConnect(
        session: PlaybackSession,
        controller: ControllerDetails
    ): ConnectionReply {
        // Browsable sessions get the browsable command set and others the plain session set.
        // Player commands are always the default player set.
        return ConnectionResult.accept(
            if (session is MediaLibrarySession) ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS else ConnectionResult.DEFAULT_SESSION_COMMANDS,
            ConnectionResult.DEFAULT_PLAYER_COMMANDS
        )
    }

    override fun onPostConnect(session: MediaSession, controller: ControllerInfo) {}

    override fun onDisconnected(session: MediaSession, controller: ControllerInfo) {}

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
        playerCommands: Player.Commands
    ) {
    }

    override fun onCustomCommand(
        session: PlaybackSession,
        controller: ControllerDetails,
        customCommand: CustomCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    override fun onMediaButtonEvent(
        session: PlaybackSession,
        controller: ControllerDetails,
        intent: Intent
    ): Boolean = false

    override fun onPlaybackResumption(
        mediaSession: PlaybackSession,
        controller: ControllerDetails
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        throw NullPointerException()
    }

    override fun onAddMediaItems(
        mediaSession: PlaybackSession,
        controller: ControllerDetails,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
        return Futures.immediateFuture(mediaItems)
    }

    override fun onSetMediaItems(
        mediaSession: PlaybackSession,
        browser: ControllerDetails,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        // Items pass through onAddMediaItems first, so overriding it also changes this path. The
        // result is then mapped with startIndex and startPositionMs.
        return Util.transformFutureAsync(
                onAddMediaItems(mediaSession, browser, mediaItems),
                StartPositionMapper(startIndex, startPositionMs)
            )
    }

    override fun onSetRating(
            session: PlaybackSession,
            controller: ControllerDetails,
            mediaId: String,
            rating: RatingValue
    ): ListenableFuture<SessionResult> {
        // Both rating overloads and onCustomCommand answer that the request is not supported.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    override fun onSetRating(
            session: PlaybackSession,
            controller: ControllerDetails,
            rating: RatingValue
    ): ListenableFuture<SessionResult> {
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))

    }
}
