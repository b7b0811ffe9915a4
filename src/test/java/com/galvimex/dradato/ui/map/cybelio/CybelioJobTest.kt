package com.galvimex.dradato.ui.map.cybelio

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.cybelio.bridge.CybelioBridge
import app.webview.WebViewBridge
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ui.agenda.events.AgendaEventDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The map page's WebView, inside the map state that the activity puts in its container. */
internal fun webViewOf(map: CybelioActivity): WebView =
    (map.findViewById<ViewGroup>(R.id.cybelio_map_container).getChildAt(0) as ViewGroup).getChildAt(0) as WebView

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class CybelioJobTest : JobTest() {

    @Test
    fun mapLinkOpensTheLiveMapPage() {
        val map = follow(openLink("rg://map"), CybelioActivity::class.java)
        val webView = webViewOf(map)
        assertEquals(map.getString(R.string.cybelio_base_url), shadowOf(webView).lastLoadedUrl)
        // The page there is the map's stand-in, with the livemap.waitForReady() that the screen awaits before its "loaded" report.
        assertTrue(served(shadowOf(webView).lastLoadedUrl).let { "A stand-in for the live map web app" in it && "waitForReady: function" in it })
    }

    @Test
    fun poiLinkOpensTheMapOnThatPoint() {
        val map = follow(openLink("rg://map/42"), CybelioActivity::class.java)
        val webView = webViewOf(map)
        // The page reports that livemap is ready, as its script does once loaded.
        (shadowOf(webView).getJavascriptInterface("nativeInterface") as WebViewBridge).livemapLoaded()
        idleUntil { shadowOf(webView).lastEvaluatedJavascript == "livemap.openPinpoint(42)" }
        assertEquals("livemap.openPinpoint(42)", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun bookingAnEventOnTheMapOpensItsAgendaDetails() {
        val map = follow(openLink("rg://map"), CybelioActivity::class.java)
        val webView = webViewOf(map)
        val page = shadowOf(webView).getJavascriptInterface("nativeInterface") as WebViewBridge
        page.livemapLoaded()
        idle()
        // The page opens an event (the binder's first listener, eventOpen) whose agenda document is EV2,
        // then its book button calls rgInterface.
        page.callback(0, """{"event": {"id": 7, "name": "Autographs", "description": "", "external_data": {"prismic_id": "EV2"}}}""")
        (shadowOf(webView).getJavascriptInterface("rgInterface") as CybelioBridge).bookEventClicked()
        // The event is looked up by its id in the content search and its details opened.
        assertTrue(idleUntil { shadowOf(map).peekNextStartedActivity() != null })
        val details = follow(map, AgendaEventDetailsActivity::class.java)
        val description = details.findViewById<TextView>(R.id.description)
        assertTrue(idleUntil { description.text.isNotEmpty() })
        assertEquals("Autograph session at the Fan zone.", description.text.toString())
    }
}
