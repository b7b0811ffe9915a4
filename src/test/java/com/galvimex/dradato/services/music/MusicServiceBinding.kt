package com.galvimex.dradato.services.music

import android.content.ComponentName
import android.content.Intent
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Screens whose toolbar shows the radio connect to the music service, which Android binds in the app's process;
 * Robolectric binds nothing unless told, so this hands it the created service's binder, and ends the service after
 * the test (media3 holds its session id until then).
 */
class MusicServiceRule : ExternalResource() {
    private var service: ServiceController<MusicService>? = null

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent("androidx.media3.session.MediaSessionService").setClassName(app.packageName, MusicService::class.java.name)
        val controller = Robolectric.buildService(MusicService::class.java, bind).create()
        service = controller
        val binder = controller.get().onBind(bind)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, MusicService::class.java), binder)
    }

    override fun after() {
        service?.destroy()
    }
}
