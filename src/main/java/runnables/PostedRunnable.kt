package runnables

import android.app.Activity
import android.media.MediaPlayer
import android.view.View

/**
 * Work posted to a view's queue, chosen by [kind]:
 *  2 -> the splash video is prepared: its view ([view], sized to the video's proportions) is scaled evenly so that
 *       it covers the screen of [target] (the activity), the overflow being cropped. A player that reports no
 *       video size leaves the view as it is.
 */
class PostedRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val player: Any?,
    @JvmField val view: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val mediaPlayer = player as MediaPlayer
                val videoView = view as View
                val metrics = (target as Activity).resources.displayMetrics
                val videoWidth = mediaPlayer.videoWidth
                val videoHeight = mediaPlayer.videoHeight
                if (videoWidth <= 0 || videoHeight <= 0) return
                // The view fits the video inside the screen by the smaller of the two ratios; covering takes the
                // larger. E.g. a 1080x1920 video on a 1080x2400 screen: ratios 1 and 1.25, so the view grows by 1.25.
                val widthRatio = metrics.widthPixels.toFloat() / videoWidth
                val heightRatio = metrics.heightPixels.toFloat() / videoHeight
                val scale = maxOf(widthRatio, heightRatio) / minOf(widthRatio, heightRatio)
                videoView.scaleX = scale
                videoView.scaleY = scale
            }
        }
    }
}
