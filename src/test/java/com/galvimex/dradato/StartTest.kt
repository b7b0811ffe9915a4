package com.galvimex.dradato

import android.content.Intent
import android.net.Uri
import analytics.NewsDetails
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start as Android makes it: the manifest's application, the launcher splash, then the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class StartTest : JobTest() {

    @Test
    fun splashWaitsForConfigAndConsentThenOpensMainScreen() {
        val main = start()
        // The home tab's loads run on background threads; an exception there would end the process.
        idle(2_000)
        assertTrue(!main.isFinishing)
    }

    @Test
    fun deepLinkGoesThroughTheSplashToTheMainScreenWithItsDestination() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rg://news/article-1"))
        val router = launch(DeepLinksActivity::class.java, link)
        assertTrue(router.isFinishing)
        val splash = follow(router, SplashActivity::class.java)
        assertTrue(idleUntil(30_000) { splash.isFinishing })
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        assertEquals(NewsDetails("article-1", false), toMain.getSerializableExtra("EXTRA_DEEP_LINK"))
    }
}
