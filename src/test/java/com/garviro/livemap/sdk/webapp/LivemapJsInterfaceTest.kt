/*
 * Checks LivemapJsInterface, the bridge between a WebView and the page's livemap script, in both
 * directions. Calls on the bridge are checked through the last JavaScript the WebView evaluated,
 * while messages from the page are simulated by calling livemapLoaded and callback directly with
 * JSON. Each added listener gets the next callback id, counted from 0, and that id names the
 * generated fn_callback function. callback looks the listener up by that id, so an unknown id,
 * text that is not JSON, or a payload missing a required field reaches no listener. A removed
 * listener gets no further messages.
 */
package com.garviro.livemap.sdk.webapp

import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.garviro.livemap.sdk.callbacks.PinpointOpenListener
import com.garviro.livemap.sdk.model.Filters
import com.garviro.livemap.sdk.model.LatLngAlt
import com.garviro.livemap.sdk.model.Pinpoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LivemapJsInterfaceTest {
    private lateinit var webView: WebView
    private lateinit var bridge: LivemapJsInterface

    /**
     * A new WebView and bridge for each test, so callback ids start again from 0.
     */
    @Before
    fun setUp() {
        webView = WebView(ApplicationProvider.getApplicationContext())
        bridge = LivemapJsInterface(webView)
    }

    private fun lastScript(): String {
        // Idles the main looper first, so any script posted to it has been evaluated before the
        // last one is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastEvaluatedJavascript
    }

    @Test
    fun registersItselfAndReportsReadiness() {
        // Creating the bridge registers it on the WebView under nativeInterface, the name the page
        // script calls back into.
        assertSame(bridge, shadowOf(webView).getJavascriptInterface("nativeInterface"))
        var ready = 0
        bridge.addLivemapReadyListener { ready++ }
        // Adding a ready listener asks the page to wait for livemap and then call livemapLoaded on
        // the bridge.
        assertEquals("livemap.waitForReady().then(function() {nativeInterface.livemapLoaded();})", lastScript())
        bridge.livemapLoaded()
        assertEquals(1, ready)
    }

    @Test
    fun goToCommandsCarryThePinpointStartPointAndFloor() {
        bridge.openPinpoint(12)
        assertEquals("livemap.openPinpoint(12)", lastScript())
        // navigateToPinpoint writes the point as JSON with quoted keys, followed by the floor, so
        // only its start, coordinates and end are checked; centerTo writes an object literal with
        // bare keys and is compared whole.
        bridge.navigateToPinpoint(12, LatLngAlt(48.84, 2.25), 1)
        val script = lastScript()
        assertTrue(script, script.startsWith("livemap.navigateToPinpoint(12, {"))
        assertTrue(script, script.contains("\"latitude\":48.84") && script.contains("\"longitude\":2.25"))
        assertTrue(script, script.endsWith("},1)"))
        bridge.centerTo(LatLngAlt(48.85, 2.35), 500.0)
        assertEquals("livemap.centerTo({latitude: 48.85, longitude: 2.35}, 500.0)", lastScript())
    }

    @Test
    fun filtersLeaveOutNullFieldsAndSendTheTags() {
        // The two null Filters fields are left out of the JSON rather than written as null.
        bridge.setFilters(Filters("2026-05-24", null, null, arrayOf("food", "shop")))
        assertEquals("livemap.setFilters({\"startDate\":\"2026-05-24\",\"tags\":[\"food\",\"shop\"]})", lastScript())
    }

    @Test
    fun signInTokensAreQuotedAndNullIsTheStringNull() {
        // The token is written as an escaped, double-quoted JSON string, while a null second value
        // becomes the quoted text 'null'.
        bridge.signInByToken("a\"b", null)
        assertEquals("livemap.signInByToken(\"a\\\"b\",'null')", lastScript())
    }

    @Test
    fun pinpointOpenMessagesReachTheListenerUntilItIsRemoved() {
        val opened = mutableListOf<Pinpoint>()
        val listener = PinpointOpenListener { opened.add(it) }
        // The login listener takes id 0, so the pinpoint listener gets id 1 and its function is
        // fn_callback_1.
        bridge.addUserLoginListener { }
        bridge.addPinpointOpenListener(listener)
        val script = lastScript()
        assertTrue(script, script.startsWith("const fn_callback_1 = function(e) {"))
        assertTrue(script, script.endsWith("livemap.addEventListener('pinpointOpen', fn_callback_1);"))

        bridge.callback(1, """{"pinpoint":{"id":7,"name":"Court 14","description":"Seats","latitude":48.8,"longitude":2.2,"external_data":null}}""")
        assertEquals(1, opened.size)
        assertEquals(7, opened[0].id)
        assertEquals(0, opened[0].type)
        // Here null external_data reads as an empty JSON object, and the missing type reads as 0.
        assertEquals(0, opened[0].externalData.length())
        assertEquals(48.8, opened[0].latLngAlt.lat, 0.0)

        // A payload missing a required field, an unreadable one and an unknown id are all dropped.
        bridge.callback(1, """{"pinpoint":{"id":8,"name":"No description","latitude":1,"longitude":2}}""")
        bridge.callback(1, "not json")
        // Id 5 was never given out.
        bridge.callback(5, """{"pinpoint":{"id":9,"name":"n","description":"d","latitude":1,"longitude":2}}""")
        assertEquals(1, opened.size)

        bridge.removeEventListener(listener)
        // Removal emits removeEventListener with the same function name as the add.
        assertEquals("livemap.removeEventListener('pinpointOpen', fn_callback_1);", lastScript())
        bridge.callback(1, """{"pinpoint":{"id":7,"name":"n","description":"d","latitude":1,"longitude":2}}""")
        assertEquals(1, opened.size)
    }

    @Test
    fun eventOpenMessageKeepsAnAbsentPointAsNull() {
        var name: String? = null
        var hadPoint = true
        bridge.addEventOpenListener { name = it.name; hadPoint = it.pinpoint != null }
        // With the event listener at id 0, a payload without a pinpoint gives the listener a null
        // pinpoint.
        bridge.callback(0, """{"event":{"id":3,"name":"Autographs","description":"Players sign"}}""")
        assertEquals("Autographs", name)
        assertEquals(false, hadPoint)
        var closed = false
        bridge.addEventCloseListener { closed = true }
        // The close listener, id 1, fires even for an empty object.
        bridge.callback(1, "{}")
        assertTrue(closed)
    }
}
