/*
 * Holds bundle key names and two MediaBrowser extensions. Each key is MusicConnector's
 * Class.toString(), which starts with "class ", followed by a fixed suffix.
 */
package app.player

import androidx.media3.session.MediaBrowser

abstract class PlaybackExtras {
    companion object {
        @JvmField
        val shareUrlKey: String = MusicConnector::class.java.toString() + ".EXTRA_SHARE_URL"
        @JvmField
        val sponsorTitleKey: String = MusicConnector::class.java.toString() + ".EXTRA_SPONSOR_TITLE"
        @JvmField
        val sponsorLogoKey: String = MusicConnector::class.java.toString() + ".EXTRA_SPONSOR_LOGO"
        @JvmField
        val sponsorUrlKey: String = MusicConnector::class.java.toString() + ".EXTRA_SPONSOR_URL"
        /**
         * The callback fires on every isPlaying, metadata and playback state change, not only when
         * playback ends.
         */
        @JvmStatic
        fun MediaBrowser.addEndedListener(callback: () -> Unit) = addListener(PlayerListener(callback, 0))
        @JvmStatic
        fun MediaBrowser.togglePlayPause() {
            if (isPlaying) {
                pause()
            } else {
                play()
            }
        }
    }
}
