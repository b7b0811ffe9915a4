/*
 * Turns user drags on the seek bar into seeks on the media browser, and marks the fragment's
 * player as expanded while a touch is tracked.
 */
package app.gesture

import android.widget.SeekBar
import com.galvimex.dradato.ui.podcasts.player.PodcastPlayerFragment

class SeekBarListener(
    val callback: ((androidx.media3.session.MediaBrowser) -> Unit) -> Unit,
    val fragment: PodcastPlayerFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set in code is ignored, so it triggers no seek.
        if (fromUser) callback(SeekToLambda(progress))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.playerExpanded = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.playerExpanded = false
    }
}
