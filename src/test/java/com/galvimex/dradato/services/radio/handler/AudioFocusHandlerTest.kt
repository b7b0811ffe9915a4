/*
 * Checks which callbacks AudioFocusHandler runs on Robolectric's AudioManager. It covers a granted
 * request, a refused request, a transient loss followed by a regain, and focus changes that arrive
 * after the focus was given up.
 */
package com.galvimex.dradato.services.radio.handler

import android.content.Context
import android.media.AudioManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioFocusHandlerTest {
    private val audioManager = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val handler = AudioFocusHandler(audioManager)
    private val calls = mutableListOf<String>()

    /**
     * Callbacks in order: granted, focus back, request failed, focus lost. Each appends its tag so
     * the tests can compare sequences.
     */
    private fun request() = handler.requestFocus({ calls += "granted" }, { calls += "back" }, { calls += "failed" }, { calls += "lost" })

    @Test
    fun grantedFocusPlaysAndASystemLossThenGainGivesItBack() {
        request()
        handler.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        handler.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(listOf("granted", "lost", "back"), calls)
    }

    @Test
    fun refusedRequestReportsFailure() {
        // Robolectric grants focus by default; this makes the next request fail.
        shadowOf(audioManager).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        request()
        assertEquals(listOf("failed"), calls)
    }

    @Test
    fun releasedFocusIgnoresLaterChanges() {
        request()
        handler.requireLoseFocus()
        handler.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        handler.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(listOf("granted"), calls)
        // requireLoseFocus abandons focus with the handler itself as the listener.
        assertEquals(handler, shadowOf(audioManager).lastAbandonedAudioFocusListener)
    }
}
