/*
 * Runs a playback block only while audio focus is held. If focus is missing, it asks
 * AudioFocusHandler for it first. isHasFocus tracks focus across the callbacks. isPausedBySystem
 * stores what onLooseFocus returned on a system loss. When focus comes back, playback restarts
 * only if that returned true. stop always abandons focus. stopIfStarted does so only when focus is
 * held or playback was paused by the system.
 */
package com.galvimex.dradato.services.radio.handler

import android.media.AudioManager
import android.util.Log

internal class StartPlayHandler(
    audioManager: AudioManager,
    private val useLogs: Boolean = false
) {

    private val audioFocusHandler = AudioFocusHandler(audioManager)
    private var isHasFocus = false
    private var isPausedBySystem = false

    fun play(playBlock: () -> Unit, onLooseFocus: () -> Boolean) {
        log("root resume")

        // Clears isPausedBySystem before playing, so a later focus return does not restart
        // playback a second time.
        val playBlockInner: () -> Unit = {
            log("resume block")
            isPausedBySystem = false
            playBlock.invoke()
        }



        if (!isHasFocus) {
            log("has not focus")
            audioFocusHandler.requestFocus(
                onFocusGranted = {
                    log("onFocusGranted")
                    isPausedBySystem = false
                    isHasFocus = true
                    playBlockInner.invoke()
                },
                onFocusRequestFailed = {
                    log("onFocusRequestFailed")
                    isHasFocus = false
                },
                onLooseFocusBySystem = {
                    log("onLooseFocusBySystem")
                    isHasFocus = false
                    isPausedBySystem = onLooseFocus.invoke()
                },
                onFocusReturnBack = {
                    log("onFocusReturnBack")
                    isHasFocus = true
                    if (isPausedBySystem) {
                        // Example: onLooseFocus returned true, so the regain replays the block. If
                        // it had returned false, the regain does nothing.
                        log("restart resume")
                        playBlockInner.invoke()
                    }
                }
            )
        } else {
            log("has focus")
            playBlockInner.invoke()
        }
    }

    private fun log(msg: String) {
        if (useLogs) {
            // The hash code in the message tells apart logs from different instances.
            Log.d(javaClass.canonicalName, "$msg  of class ${hashCode()}")
        }
    }

    fun stop() {
        log("stop  loose  focus")
        isHasFocus = false
        audioFocusHandler.requireLoseFocus()
    }

    fun stopIfStarted() {
        log("stopIfStarted  loose  focus isHasFocus:$isHasFocus")
        // After a system loss that paused playback, isHasFocus is false but isPausedBySystem is
        // true, so focus is still abandoned.
        if (isHasFocus || isPausedBySystem) {
            stop()
        }
    }
}
