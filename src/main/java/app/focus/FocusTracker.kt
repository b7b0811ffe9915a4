package app.focus

import android.content.Context
import android.media.AudioManager
import android.util.Log

/**
 * The audio focus of one player: whether it holds focus, whether it lost it, and whether a resume
 * waits for focus to come back. The listener hands focus changes to the callbacks the player sets.
 */
class FocusTracker(context: Context) {

    var hasFocus = false
    var focusLost = false
    var resumePending = false
    val listener = Listener(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)

    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** A gain calls onFocusGain; any loss, transient or not, calls onFocusLoss. */
    class Listener(val audioManager: AudioManager) : AudioManager.OnAudioFocusChangeListener {
        var onFocusGain: (() -> Unit)? = null
        var onFocusLoss: (() -> Unit)? = null

        override fun onAudioFocusChange(focusChange: Int) {
            when {
                focusChange == AudioManager.AUDIOFOCUS_GAIN -> onFocusGain?.invoke()
                focusChange < 0 -> onFocusLoss?.invoke()
            }
        }
    }

    private companion object {
        const val TAG = "FocusTracker"
    }
}
