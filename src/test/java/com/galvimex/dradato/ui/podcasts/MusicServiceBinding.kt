package com.galvimex.dradato.ui.podcasts

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import com.galvimex.dradato.services.music.MusicService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The service the test bound: [releaseMusicService] ends it (and its media session) while the test's app still runs. */
private var bound: ServiceController<MusicService>? = null

/** Android creates a bound service and hands its binder to the screen that binds it; Robolectric is told which. */
fun bindMusicService() {
    val app = RuntimeEnvironment.getApplication()
    val controller = Robolectric.buildService(MusicService::class.java).create()
    bound = controller
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MusicService::class.java), controller.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
    )
}

fun releaseMusicService() {
    bound?.destroy()
    bound = null
}
