package media

import androidx.media3.common.MediaItem

/**
 * Media items the podcast player leaves alone.
 */
object MediaItemUtils {
    /**
     * True for the live radio item, which the toolbar's radio button plays and shows (RgToolbar).
     */
    @JvmStatic
    fun isSkipped(item: MediaItem?) = item?.mediaId == "RADIO_DATA_MEDIA_ID"
}
