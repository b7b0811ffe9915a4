package app.feed.interaction

import androidx.media3.exoplayer.ExoPlayer

/**
 * An [ExoPlayer] together with whether it is in use and when it was last used.
 */
data class PlayerEntry(
    val player: ExoPlayer,
    var inUse: Boolean,
    var lastUsedMs: Long,
) {
    /**
     * Prints as "Entry(...)" rather than under the class name.
     */
    override fun toString(): String =
        "Entry(player=" + player + ", inUse=" + inUse + ", lastUsedMs=" + lastUsedMs + ")"
}
