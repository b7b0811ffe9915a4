/*
 * Calls MusicSessionCallback directly against a real ExoPlayer and MediaSession, with a test-only
 * ControllerInfo standing in for a connected controller. Connection is expected to be accepted
 * with the library's default session and player commands. Media items should pass through with the
 * requested start index and position. Rating and custom commands should complete with
 * RESULT_ERROR_NOT_SUPPORTED. Each test gets its own player and session, released afterwards.
 */
package app.player

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Rating
import androidx.media3.common.StarRating
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicSessionCallbackTest {
    private val callback = MusicSessionCallback()
    private val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
    private val session = MediaSession.Builder(ApplicationProvider.getApplicationContext(), player).setCallback(callback).build()
    private val controller = MediaSession.ControllerInfo.createTestOnlyControllerInfo("test", 0, 0, 0, 0, false, Bundle.EMPTY)

    @After
    fun release() {
        // The session is released first, while the player it was built on is still live; the next
        // test builds new ones.
        session.release()
        player.release()
    }

    @Test
    fun aControllerIsAcceptedWithTheSessionAndPlayerCommands() {
        val result = callback.onConnect(session, controller)
        assertTrue(result.isAccepted)
        assertEquals(MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS, result.availableSessionCommands)
        assertEquals(MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS, result.availablePlayerCommands)
    }

    @Test
    fun episodesStartAtTheRequestedItemAndPosition() {
        val items = mutableListOf(MediaItem.fromUri("http://localhost/a.mp3"), MediaItem.fromUri("http://localhost/b.mp3"))
        // get() is called at once; the result should be the same list with start index 1 and a
        // start position of 15 000 ms.
        val start = callback.onSetMediaItems(session, controller, items, 1, 15_000L).get()
        assertEquals(items, start.mediaItems)
        assertEquals(1, start.startIndex)
        assertEquals(15_000L, start.startPositionMs)
    }

    @Test
    fun ratingsAndCustomCommandsAreNotSupported() {
        val rating: Rating = StarRating(5, 4f)
        // Both futures must complete with the not-supported result code.
        for (future in listOf(
            callback.onSetRating(session, controller, "id", rating),
            callback.onCustomCommand(session, controller, SessionCommand("like", Bundle.EMPTY), Bundle.EMPTY)
        )) {
            assertEquals(SessionResult.RESULT_ERROR_NOT_SUPPORTED, future.get().resultCode)
        }
    }
}
