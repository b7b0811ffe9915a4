package podcasts

import app.player.PlaybackExtras

/**
 * Keys of the podcast player's media item extras, as the podcast pages write them.
 */
object PlayerExtras {
    /** The podcast's page URL, shared from the player. */
    val SHARE_TEXT: String = PlaybackExtras.shareUrlKey
}
