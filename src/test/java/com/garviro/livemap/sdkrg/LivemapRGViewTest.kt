/*
 * Checks that LivemapRGView waits for both the page and livemap before handing out its RG
 * interface. Its first child is a WebView loading a URL that contains /cybelio/, and
 * getLivemapAsync throws on this view, so getLivemapRGAsync is used instead. No script is
 * evaluated until onPageFinished, after which the waitForReady script runs, and the callback runs
 * once livemapLoaded is called. A book click on the RG interface then gives the listener the event
 * last opened through the bridge, external data included.
 */
package com.garviro.livemap.sdkrg

import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.garviro.livemap.sdk.model.Event
import com.garviro.livemap.sdk.webapp.LivemapJsInterface
import com.garviro.livemap.sdkrg.webapp.RGJsInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LivemapRGViewTest {
    @Test
    fun readyMapWiresTheBookButtonToTheOpenEvent() {
        val view = LivemapRGView(ApplicationProvider.getApplicationContext())
        val webView = view.getChildAt(0) as WebView
        val shadow = shadowOf(webView)
        assertTrue(shadow.lastLoadedUrl, shadow.lastLoadedUrl.contains("/cybelio/"))
        // The plain getLivemapAsync throws a RuntimeException on this view.
        assertThrows(RuntimeException::class.java) { view.getLivemapAsync { } }

        val booked = mutableListOf<Event>()
        var ready = 0
        view.getLivemapRGAsync { _, rgInterface ->
            ready++
            rgInterface.addBookEventClickedListener { booked.add(it) }
        }
        // Nothing is asked of the page before it has loaded.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadow.lastEvaluatedJavascript)
        // Calling the shadow's WebViewClient by hand simulates the end of the page load.
        shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadow.lastEvaluatedJavascript.startsWith("livemap.waitForReady()"))

        // The bridge is read back from the WebView under its INTERFACE_NAME.
        val native = shadow.getJavascriptInterface(LivemapJsInterface.INTERFACE_NAME) as LivemapJsInterface
        native.livemapLoaded()
        assertEquals(1, ready)
        // The RG wiring registered eventOpen, eventClose, pinpointOpen and pinpointClose, in that order.
        native.callback(0, """{"event":{"id":5,"name":"Kids day","description":"d","external_data":{"prismic_id":"X1"}}}""")
        (shadow.getJavascriptInterface("rgInterface") as RGJsInterface).bookEventClicked()
        // Callback id 0 carried the event, and it is that event the book click passed on.
        assertEquals(listOf(5), booked.map { it.id })
        assertEquals("X1", booked[0].externalData.getString("prismic_id"))
    }
}
