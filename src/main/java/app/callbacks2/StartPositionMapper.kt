package app.callbacks2

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Pairs the media items a session accepted with the start item and position the controller asked for.
 */
class StartPositionMapper(
    private val startIndex: Int,
    private val startPositionMs: Long
) : AsyncFunction<MutableList<MediaItem>, MediaSession.MediaItemsWithStartPosition> {
    override fun apply(input: MutableList<MediaItem>): ListenableFuture<MediaSession.MediaItemsWithStartPosition> =
        Futures.immediateFuture(MediaSession.MediaItemsWithStartPosition(input, startIndex, startPositionMs))
}
