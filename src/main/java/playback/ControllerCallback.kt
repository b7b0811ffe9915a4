package playback

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.galvimex.dradato.ui.podcasts.player.service.PodcastPlayerService

/** The podcast service's listener on its own session: each new playback state is passed on to the player views. */
class ControllerCallback(private val service: PodcastPlayerService) : MediaControllerCompat.Callback() {

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) = service.notifyCallbacksChanged()
}
