package com.galvimex.dradato

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.splash.SplashActivity
import org.junit.After
import org.junit.Before
import server.ReplacementServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Android creates the manifest's content providers (Firebase's init provider among them) before the application's
 * onCreate; Robolectric creates them after it, so this does that one step first.
 */
class ProvidersFirstApplication : RgApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}

/** The start as Android makes it: the manifest's application, the launcher splash, then the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class StartTest {

    private lateinit var server: ReplacementServer

    @Before
    fun startServer() {
        server = ReplacementServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun splashWaitsForConfigAndConsentThenOpensMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        while (!splash.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("the splash goes on after the remote config, the consent and the notification choice", splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The home tab's loads run on background threads; an exception there would end the process.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(!main.isFinishing)
    }
}
