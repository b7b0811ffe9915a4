package playback

import android.support.v4.media.session.MediaSessionCompat
import com.galvimex.dradato.ui.podcasts.player.service.PodcastPlayerService

/**
 * The podcast session's callback: the notification's and media buttons' actions (play, pause,
 * next, previous, forward, backward, stop, seek) run on the service.
 */
class PlaybackCallback(private val service: PodcastPlayerService) : MediaSessionCompat.Callback() {

    override fun onPlay() = service.resumePlayback()

    override fun onPause() = service.pausePlayback()

    override fun onSkipToNext() = service.playNext()

    override fun onSkipToPrevious() = service.playPrevious()

    override fun onFastForward() = service.seekForward()

    override fun onRewind() = service.seekBackward()

    override fun onSeekTo(pos: Long) = service.seekTo(pos.toInt())

    override fun onStop() {
        service.callbacks.forEach { it.onPlaybackStopped() }
        service.stopPlayback()
    }
}
