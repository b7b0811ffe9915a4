/*
 * Checks how StartPlayHandler ties playing to audio focus. It plays once focus is granted and
 * plays again without a new request while focus is held. After a transient loss, a regain replays
 * only when the second lambda returned true. stopIfStarted abandons focus only if focus had been
 * granted.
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
class StartPlayHandlerTest {
    private val audioManager = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val handler = StartPlayHandler(audioManager)
    private var plays = 0

    /**
     * The listener of the last focus request, which the handler registered on the AudioManager.
     */
    private fun focusListener() = shadowOf(audioManager).lastAudioFocusRequest.listener

    @Test
    fun playsOnceFocusIsGrantedAndAgainWithoutAskingWhileItIsHeld() {
        handler.play({ plays++ }, { true })
        val firstRequest = shadowOf(audioManager).lastAudioFocusRequest
        handler.play({ plays++ }, { true })
        assertEquals(2, plays)
        // The same request object means the second play did not ask for focus again.
        assertEquals(firstRequest, shadowOf(audioManager).lastAudioFocusRequest)
    }

    @Test
    fun focusBackRestartsOnlyWhatTheSystemPaused() {
        handler.play({ plays++ }, { true })
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(2, plays)

        val userPaused = StartPlayHandler(audioManager)
        var userPlays = 0
        // The second lambda returns false, so the regain does not play again and userPlays stays
        // 1.
        userPaused.play({ userPlays++ }, { false })
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(1, userPlays)
    }

    @Test
    fun refusedFocusDoesNotPlayAndStopIfStartedKeepsFocusAlone() {
        shadowOf(audioManager).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        handler.play({ plays++ }, { true })
        handler.stopIfStarted()
        assertEquals(0, plays)
        // A refused request leaves no focus to abandon, so stopIfStarted must not abandon any.
        assertEquals(null, shadowOf(audioManager).lastAbandonedAudioFocusListener)
    }

    @Test
    fun stopIfStartedAbandonsFocusWhilePausedBySystem() {
        handler.play({ plays++ }, { true })
        val listener = focusListener()
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        handler.stopIfStarted()
        assertEquals(listener, shadowOf(audioManager).lastAbandonedAudioFocusListener)
    }
}
