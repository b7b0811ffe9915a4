package app.chapters

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Reports the player's position (moved by touchDelta while the user drags) and duration, in ms,
 * every loopDelayMs until the calling scope ends. The player is read and the progress drawn on the
 * main thread.
 */
suspend fun ExoPlayer.trackChapterProgress(touchDelta: Long?, loopDelayMs: Long, onProgress: (Long, Long) -> Unit) {
    while (currentCoroutineContext().isActive) {
        withContext(Dispatchers.Main) { onProgress(currentPosition + (touchDelta ?: 0L), duration) }
        delay(loopDelayMs)
    }
}
