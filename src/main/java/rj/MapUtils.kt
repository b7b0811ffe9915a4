package rj

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

/** Media helpers the player service uses. */
object MapUtils {
    /** The live radio is the one stream without an end: its item is a radio station. */
    @JvmStatic
    fun isLive(item: MediaItem?): Boolean =
        item?.mediaMetadata?.mediaType == MediaMetadata.MEDIA_TYPE_RADIO_STATION
}
