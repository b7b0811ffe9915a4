package com.galvimex.dradato

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import com.galvimex.dradato.services.music.MusicService
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The scores jobs' screens carry the toolbar whose radio button binds the music service. Android creates a bound
 * service and hands its binder to the one that binds; Robolectric is told which, and the service ends with the test.
 */
abstract class ScoresJobTest : JobTest() {
    private lateinit var music: ServiceController<MusicService>

    @Before
    fun musicServiceAnswersItsBinding() {
        val app = RuntimeEnvironment.getApplication()
        music = Robolectric.buildService(MusicService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), music.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
    }

    @After
    fun musicServiceEnds() {
        music.destroy()
    }
}
