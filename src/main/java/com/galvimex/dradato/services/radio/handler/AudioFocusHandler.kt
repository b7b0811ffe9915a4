/*
 * Wraps the platform audio-focus API and turns focus events into callbacks that the caller passes
 * to requestFocus. Callbacks are stored before focus is requested, so events that arrive afterward
 * reach them. requireLoseFocus clears the callbacks before abandoning focus, so later events
 * invoke nothing. The first grant is reported synchronously from the request result. Later regains
 * go through onAudioFocusChange.
 */
package com.galvimex.dradato.services.radio.handler

import android.media.AudioManager

class AudioFocusHandler(
    private val audioManager: AudioManager
) : AudioManager.OnAudioFocusChangeListener {

    /**
     * Set to true by any system focus loss and cleared on the next gain.
     */
    private var isLooseRequestFocus = false
    private var isRequestFocus = false
    private var isRequireLoseFocus = false
    private var requestFocusCallback: (() -> Unit)? = null
    private var returnBackFocusCallback: (() -> Unit)? = null
    private var looseFocusBySystemCallback: (() -> Unit)? = null

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Every gain event ends in returnBackFocusCallback, because the flag is cleared before
            // the check below.
            AudioManager.AUDIOFOCUS_GAIN -> {
                isLooseRequestFocus = false
                when {
                    isLooseRequestFocus && isRequestFocus -> requestFocusCallback?.invoke()
                    else -> returnBackFocusCallback?.invoke()
                }
            }
            // Permanent, transient and duckable losses are all treated alike: the caller is told
            // first, then the loss flag is set.
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                looseFocusBySystemCallback?.invoke()
                isLooseRequestFocus = true
            }
        }
    }

    fun requireLoseFocus() {
        isRequestFocus = false
        isRequireLoseFocus = true
        requestFocusCallback = null
        returnBackFocusCallback = null
        looseFocusBySystemCallback = null
        audioManager.abandonAudioFocus(this)
    }

    @Suppress("DEPRECATION")
    fun requestFocus(
        onFocusGranted: () -> Unit,
        onFocusReturnBack: () -> Unit,
        onFocusRequestFailed: () -> Unit,
        onLooseFocusBySystem: () -> Unit
    ) {
        isRequestFocus = true
        isRequireLoseFocus = false
        looseFocusBySystemCallback = onLooseFocusBySystem
        returnBackFocusCallback = onFocusReturnBack
        requestFocusCallback = onFocusGranted

        val result = audioManager.requestAudioFocus(this,
            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        // Only a granted or failed result triggers a callback here. Any other result invokes
        // neither.
        when (result) {
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> onFocusRequestFailed()
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> onFocusGranted()
        }
    }
}
