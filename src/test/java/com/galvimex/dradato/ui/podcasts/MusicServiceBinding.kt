package com.galvimex.dradato.ui.podcasts

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import com.galvimex.dradato.services.music.MusicService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Android creates a bound service and hands its binder to the screen that binds it; Robolectric is told which. */
fun bindMusicService() {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(MusicService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MusicService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
    )
}
