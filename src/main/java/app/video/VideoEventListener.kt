/*
 * Reacts to player events in one of three ways chosen by action. Action 0 takes audio focus when
 * it is not already held and hides the loading view. Action 1 restores the layout. Any other value
 * reports stop, play and pause through sendEvent with the playhead position. The activity's
 * pausedByFocusLoss and wasPaused flags and the focus manager's hasFocus state are shared between
 * these branches and the focus callbacks.
 */
package app.video

import android.media.AudioManager
import android.view.View
import app.ui.binding.VideoBinding
import analytics.PlaybackEvent
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.galvimex.dradato.ui.video.VideoActivity

class VideoEventListener(
    val activity: VideoActivity,
    private val binding: VideoBinding,
    private val action: Int
) : EventListener {

    override fun processEvent(e: Event?) {
        when (action) {
            0 -> {
                // Without a focus manager nothing is requested, but the loading view is still
                // hidden.
                activity.audioFocusManager?.let { manager ->
                    val onGranted: () -> Unit = {}
                    // Sets pausedByFocusLoss so that the next pause event keeps the focus
                    // registration and then clears the flag.
                    val onLost: () -> Unit = {
                        activity.pausedByFocusLoss = true
                        binding.videoView.pause()
                    }
                    manager.log("root resume")
                    val resume: () -> Unit = {
                        if (manager.hasFocus) {
                            onGranted()
                        }
                    }
                    if (!manager.hasFocus) {
                        manager.log("has not focus")
                        val listener = manager.listener
                        val onFocusGain: () -> Unit = {
                            manager.log("onFocusGranted")
                            manager.focusLost = false
                            manager.hasFocus = true
                            resume()
                        }
                        val onFocusLoss: () -> Unit = {
                            manager.hasFocus = false
                            onLost()
                        }
                        // Callbacks are set before the request so that focus changes arriving
                        // later update hasFocus and pause or resume the same way the granted
                        // branch does.
                        listener.onFocusLoss = onFocusLoss
                        listener.onFocusGain = onFocusGain
                        when (
                            listener.audioManager.requestAudioFocus(
                                listener,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN
                            )
                        ) {
                            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                                manager.log("onFocusGranted")
                                manager.focusLost = false
                                manager.hasFocus = true
                                resume()
                            }
                            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                                manager.log("onFocusRequestFailed")
                                manager.hasFocus = false
                            }
                        }
                    } else {
                        manager.log("has focus")
                        resume()
                    }
                }
                binding.loadingView.visibility = View.GONE
            }
            1 -> {
                activity.restoreLayout(binding)
            }
            else -> {
                // The position is read as a Long when the event carries it and is 0 otherwise, so
                // a missing playheadPositionLong reports 0; e is assumed non-null for these action
                // codes.
                val playheadTime =
                    if (e!!.properties.containsKey("playheadPositionLong")) e.properties["playheadPositionLong"] as Long else 0L
                when (e.type) {
                    "stop" -> {
                        // The callbacks are cleared before focus is abandoned, so a later focus
                        // change no longer touches this player.
                        activity.audioFocusManager?.let {
                            it.log("stop  loose  focus")
                            it.hasFocus = false
                            val audioFocusListener = it.listener
                            audioFocusListener.onFocusGain = null
                            audioFocusListener.onFocusLoss = null
                            audioFocusListener.audioManager.abandonAudioFocus(audioFocusListener)
                        }
                        activity.sendEvent(binding, PlaybackEvent.STOP, playheadTime)
                    }
                    "play" -> {
                        // wasPaused is never cleared in this listener, so after the first pause
                        // every play is reported as RESUME.
                        if (activity.wasPaused) {
                            activity.sendEvent(binding, PlaybackEvent.RESUME, playheadTime)
                        } else {
                            activity.sendEvent(binding, PlaybackEvent.PLAY, playheadTime)
                        }
                    }
                    "pause" -> {
                        activity.wasPaused = true
                        activity.sendEvent(binding, PlaybackEvent.PAUSE, playheadTime)
                        // A pause caused by focus loss keeps focus registered so that a later gain
                        // can resume; any other pause releases it as stop does.
                        if (!activity.pausedByFocusLoss) {
                            activity.audioFocusManager?.let {
                                it.log("stop  loose  focus")
                                it.hasFocus = false
                                val audioFocusListener = it.listener
                                audioFocusListener.onFocusGain = null
                                audioFocusListener.onFocusLoss = null
                                audioFocusListener.audioManager.abandonAudioFocus(audioFocusListener)
                            }
                        }

                        // Reset on every pause, so only the one pause right after a focus loss
                        // skips the release.
                        activity.pausedByFocusLoss = false
                    }
                }
            }
        }
    }
}
