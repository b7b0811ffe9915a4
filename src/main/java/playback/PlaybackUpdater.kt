package playback

import android.os.Handler
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.session.MediaBrowser
import app.ui.binding.PodcastState
import com.galvimex.dradato.ui.podcasts.player.PodcastPlayerFragment
import java.util.Formatter
import kotlin.jvm.internal.Ref

/**
 * Shows the playback position on the podcast player's seek bar and times, once now and then every second while
 * playing. self holds this updater, so it can post itself again.
 */
class PlaybackUpdater(
    private val browser: MediaBrowser,
    private val state: PodcastState,
    private val fragment: PodcastPlayerFragment,
    private val handler: Handler,
    private val self: Ref.ObjectRef<PlaybackUpdater>
) : Runnable {
    private val text = StringBuilder()
    private val formatter = Formatter(text)

    override fun run() {
        if (fragment.view == null) return
        val position = browser.currentPosition
        val duration = browser.duration
        state.seekBar.progress = position.toInt()
        state.startTime.text = Util.getStringForTime(text, formatter, position)
        state.endTime.text = if (duration == C.TIME_UNSET) "" else Util.getStringForTime(text, formatter, duration)
        if (browser.isPlaying) handler.postDelayed(self.element, 1000)
    }
}
