package app.video

import app.ui.binding.ScheduleBinding
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video

class VideoPlayerListener(private val binding: ScheduleBinding) : VideoListener() {

    override fun onVideo(video: Video) {
        binding.apply {
            // Cleared first so the player holds only this video.
            playerView.clear()
            playerView.add(video)
            playerView.start()
        }
    }
}
