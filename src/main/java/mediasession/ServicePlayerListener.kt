package mediasession

import android.app.Service
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import android.util.Log

/**
 * Listens to the music service's own player: a playback error is logged and the player is
 * stopped with its queue kept, so a later play() starts again from the failed item.
 */
class ServicePlayerListener(private val player: Player, private val service: Service) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        Log.w(service.javaClass.simpleName, "Playback error ${error.errorCodeName}: ${error.message}")
        player.stop()
    }
}
