package com.galvimex.dradato.ui.map.cybelio

import android.view.ViewGroup
import android.webkit.WebView
import app.webview.WebViewBridge
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class CybelioJobTest : JobTest() {

    /** The map page's WebView, inside the map state that the activity puts in its container. */
    private fun webViewOf(map: CybelioActivity): WebView =
        (map.findViewById<ViewGroup>(R.id.cybelio_map_container).getChildAt(0) as ViewGroup).getChildAt(0) as WebView

    @Test
    fun mapLinkOpensTheLiveMapPage() {
        val map = follow(openLink("rg://map"), CybelioActivity::class.java)
        val webView = webViewOf(map)
        assertEquals(map.getString(R.string.cybelio_base_url), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun poiLinkOpensTheMapOnThatPoint() {
        val map = follow(openLink("rg://map/42"), CybelioActivity::class.java)
        val webView = webViewOf(map)
        // The page reports that livemap is ready, as its script does once loaded.
        (shadowOf(webView).getJavascriptInterface("nativeInterface") as WebViewBridge).livemapLoaded()
        idle()
        assertEquals("livemap.openPinpoint(42)", shadowOf(webView).lastEvaluatedJavascript)
    }
}
