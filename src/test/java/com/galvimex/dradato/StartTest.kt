package com.galvimex.dradato

import android.content.Intent
import android.net.Uri
import android.os.Looper
import analytics.NewsDetails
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
        val splashController = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = splashController.get()
        awaitFinish(splash)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = mainController.get()
        // The home tab's loads run on background threads; an exception there would end the process.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(!main.isFinishing)
        // Closed again, so the app counts as not running for the next test.
        mainController.pause().stop().destroy()
        splashController.pause().stop().destroy()
    }

    @Test
    fun deepLinkGoesThroughTheSplashToTheMainScreenWithItsDestination() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rg://news/article-1"))
        val router = Robolectric.buildActivity(DeepLinksActivity::class.java, link).setup().get()
        assertTrue(router.isFinishing)
        val toSplash = shadowOf(router).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, toSplash.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash).setup().get()
        awaitFinish(splash)
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        assertEquals(NewsDetails("article-1", false), toMain.getSerializableExtra("EXTRA_DEEP_LINK"))
    }

    private fun awaitFinish(splash: SplashActivity) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!splash.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("the splash goes on after the remote config, the consent and the notification choice", splash.isFinishing)
    }
}
