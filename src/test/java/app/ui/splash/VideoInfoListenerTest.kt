/*
 * Checks that VideoInfoListener leaves the VideoView's background in place while the player only
 * buffers. Once the first video frame renders, it clears the background to transparent and returns
 * true, which it does only for that case.
 */
package app.ui.splash

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.widget.VideoView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoInfoListenerTest {
    @Test
    fun splashBackgroundStaysUntilTheFirstVideoFrameIsRendered() {
        val videoView = VideoView(ApplicationProvider.getApplicationContext())
        videoView.setBackgroundColor(Color.BLACK)
        val listener = VideoInfoListener(videoView)

        // The MediaPlayer is passed as null: these two codes are handled from the what argument
        // alone.
        assertFalse(listener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0))
        assertEquals(Color.BLACK, (videoView.background as ColorDrawable).color)

        assertTrue(listener.onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0))
        assertEquals(Color.TRANSPARENT, (videoView.background as ColorDrawable).color)
    }
}
