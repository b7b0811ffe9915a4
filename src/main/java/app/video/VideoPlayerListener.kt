/*
 * Each delivered Video replaces everything in the video view and starts playing immediately.
 */
package app.video

import app.ui.binding.VideoBinding
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video

class VideoPlayerListener(private val binding: VideoBinding) : VideoListener() {

    override fun onVideo(video: Video) {
        binding.apply {
            videoView.clear()
            videoView.add(video)
            videoView.start()
        }
    }
}
