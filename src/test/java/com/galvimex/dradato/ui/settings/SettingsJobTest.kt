package com.galvimex.dradato.ui.settings

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.notifications.NotificationsActivity
import com.galvimex.dradato.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J22 settings and J27 the web pages of its links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class SettingsJobTest : JobTest() {

    private fun openSettings(): SettingsActivity {
        val settings = follow(openLink("rg://settings"), SettingsActivity::class.java)
        idle(500)
        return settings
    }

    @Test
    fun myNotificationsRowOpensTheNotificationPreferences() {
        val settings = openSettings()
        val row = settings.findViewById<View>(R.id.myNotifications)
        assertEquals(settings.getString(R.string.menu_services_my_notifications), row.findViewById<TextView>(R.id.title).text.toString())
        row.performClick()
        follow(settings, NotificationsActivity::class.java)
    }

    @Test
    fun legalTermsLinkShowsTheConfiguredPageInTheWebScreen() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.legalTerms).performClick()
        val web = follow(settings, WebViewActivity::class.java)
        idle(500)
        val webView = findWebView(web.window.decorView)!!
        assertEquals("http://localhost:8090/pages/legal-terms", shadowOf(webView).lastLoadedUrl)
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
