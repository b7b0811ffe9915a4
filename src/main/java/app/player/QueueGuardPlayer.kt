/*
 * Wraps a Player and forwards every call unchanged except three. When the current item is live it
 * reports an unset duration and strips seven command constants from the available set. play() is
 * dropped and reported when the queue is empty. Liveness is checked on each call from
 * currentMediaItem, so the answers follow the queue as it moves.
 */
package app.player

import app.core.reportError
import com.galvimex.dradato.services.music.MusicService
import androidx.media3.common.Player
import rj.MapUtils
import androidx.media3.common.ForwardingPlayer

class QueueGuardPlayer(
    player: Player,
    private val musicService: MusicService,
) : ForwardingPlayer(player) {

    override fun getDuration(): Long {
        // Live items report an unset duration (C.TIME_UNSET)
        if (MapUtils.isLive(currentMediaItem)) return -9223372036854775807L
        return super.getDuration()
    }

    /**
     * The set is rebuilt from the wrapped player's commands on every call, so non-live items see
     * it exactly as the wrapped player reports it.
     */
    override fun getAvailableCommands(): Player.Commands {
        if (MapUtils.isLive(currentMediaItem)) {
            // Live items allow no seeking or skipping
            return super.getAvailableCommands()
                .buildUpon()
                .remove(11)
                .remove(12)
                .remove(5)
                .remove(7)
                .remove(6)
                .remove(9)
                .remove(8)
                .build()
        }
        return super.getAvailableCommands()
    }

    override fun play() {
        // With no items, the call never reaches the wrapped player: the error is reported through
        // the service and play() returns normally, so callers get no exception.
        if (mediaItemCount == 0) {
            reportError(musicService, "Ignored play() with empty queue")
            return
        }
        super.play()
    }
}
