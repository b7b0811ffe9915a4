/*
 * Checks RGJsInterface, which keeps the event or pinpoint the page last opened and passes it on
 * when the page's book or go-to button is clicked. Opening one evaluates a script that finds the
 * matching button on the page by class name. Clicks with nothing open reach no listener. Closing
 * the event evaluates a script that removes the page's click handler, and clicks after any close
 * reach no listener.
 */
package com.garviro.livemap.sdkrg.webapp

import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.garviro.livemap.sdk.model.Event
import com.garviro.livemap.sdk.model.Pinpoint
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RGJsInterfaceTest {
    private val webView = WebView(ApplicationProvider.getApplicationContext())
    /**
     * Both are fields, so each test gets a new WebView and interface.
     */
    private val rg = RGJsInterface(webView)

    private fun lastScript(): String {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastEvaluatedJavascript
    }

    @Test
    fun bookClicksReachListenersOnlyWhileAnEventIsOpen() {
        val booked = mutableListOf<Int>()
        rg.addBookEventClickedListener { booked.add(it.id) }
        // No event is open, so the click reaches no listener.
        rg.bookEventClicked()
        assertEquals(emptyList<Int>(), booked)

        rg.onEventOpen(Event.fromJson(JSONObject("""{"id":4,"name":"Show","description":"d"}""")))
        assertTrue(lastScript().contains("getElementsByClassName('cybelio-template-button agenda')"))
        rg.bookEventClicked()
        assertEquals(listOf(4), booked)

        rg.onEventClose()
        // After the close script runs, later clicks give nothing more to the listener.
        assertEquals("if(agendaButton) agendaButton.removeEventListener('click', bookEventCallback);", lastScript())
        rg.bookEventClicked()
        assertEquals(listOf(4), booked)
    }

    @Test
    fun goToClicksGiveTheOpenPinpointAndStopAfterRemoval() {
        val goTo = mutableListOf<Int>()
        val listener = com.garviro.livemap.sdkrg.callbacks.GoToPinpointClickedListener { goTo.add(it.id) }
        rg.addGoToPinpointClickedListener(listener)
        // The same listener added twice is called twice per click, as the two 21 entries show.
        rg.addGoToPinpointClickedListener(listener)
        rg.onPinpointOpen(Pinpoint.fromJson(JSONObject("""{"id":21,"name":"Exit","description":"d","latitude":1,"longitude":2}""")))
        assertTrue(lastScript().contains("getElementsByClassName('cybelio-navigation-button')"))
        rg.goToPinpointClicked()
        assertEquals(listOf(21, 21), goTo)

        // One removal takes away only one registration, so the next click still adds one more 21.
        rg.removeGoToPinpointClickedListener(listener)
        rg.goToPinpointClicked()
        assertEquals(listOf(21, 21, 21), goTo)

        rg.onPinpointClose()
        // With the pinpoint closed, the click reaches no listener and the size stays 3.
        rg.goToPinpointClicked()
        assertEquals(3, goTo.size)
    }
}
