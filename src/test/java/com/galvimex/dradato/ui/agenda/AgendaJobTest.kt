package com.galvimex.dradato.ui.agenda

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.agenda2.AgendaEventAdapter
import app.model4.StoryItem
import app.webview.WebViewBridge
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.agenda.events.AgendaEventDetailsActivity
import com.galvimex.dradato.ui.agenda.peltetia.PelteTiaActivity
import com.galvimex.dradato.ui.instadia.ui.InStadiaHomeActivity
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.map.cybelio.webViewOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class AgendaJobTest : JobTest() {

    @Test
    fun agendaLinkListsTodaysEventsAndOpensOneWithItsPlace() {
        val agenda = follow(openLink("rg://agenda"), AgendaActivity::class.java)
        val list = agenda.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Of the server's events only the ones running today (all season, until midnight) are kept.
        assertEquals(listOf("Trophy exhibition", "Tennis museum"), (list.adapter as AgendaEventAdapter).items.map { (it as StoryItem).title })
        awaited("the first event's row") { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val details = follow(agenda, AgendaEventDetailsActivity::class.java)
        // The event's place is looked up by its id in the content search.
        val place = details.findViewById<TextView>(R.id.poiText)
        assertTrue(idleUntil { place.visibility == View.VISIBLE && place.text.toString().equals("Fan zone", ignoreCase = true) })
        // "Go there" opens the map on the place's pinpoint once livemap is ready.
        details.findViewById<View>(R.id.goThere).performClick()
        val map = follow(details, CybelioActivity::class.java)
        val webView = webViewOf(map)
        (shadowOf(webView).getJavascriptInterface("nativeInterface") as WebViewBridge).livemapLoaded()
        idleUntil { shadowOf(webView).lastEvaluatedJavascript == "livemap.openPinpoint(101)" }
        assertEquals("livemap.openPinpoint(101)", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun anEventAddedFromItsDetailsIsListedInMyAgenda() {
        // The agenda as the user opens it: the home's stadium services, then their Animations.
        val main = start()
        tap(main.findViewById(R.id.recyclerView), "In the stadium")
        val stadium = follow(main, InStadiaHomeActivity::class.java)
        tap(stadium.findViewById(R.id.recyclerView), "Animations")
        val agenda = follow(stadium, AgendaActivity::class.java)
        val list = agenda.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        awaited("both events' rows") { list.findViewHolderForAdapterPosition(1) }
        for (position in 0..1) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val details = follow(agenda, AgendaEventDetailsActivity::class.java)
            // Not kept yet: "Add to my agenda" shows, the delete icon does not.
            val add = details.findViewById<TextView>(R.id.add)
            assertTrue(idleUntil { add.isShown && add.width > 0 && add.height > 0 })
            assertFalse(details.findViewById<View>(R.id.delete).isShown)
            add.performClick()
            // Once kept, the details close, and my agenda lists the event.
            assertTrue(idleUntil { details.isFinishing })
        }
        agenda.findViewById<View>(R.id.pelteTia).performClick()
        val mine = follow(agenda, PelteTiaActivity::class.java)
        val kept = mine.findViewById<RecyclerView>(R.id.activitiesRecycler)
        assertTrue(idleUntil { (kept.adapter?.itemCount ?: 0) > 1 })
        awaited("both kept events' rows") { kept.findViewHolderForAdapterPosition(1) }
        val titles = (0..1).map { kept.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title) }
        assertTrue(idleUntil { titles.all { it.isShown && it.width > 0 && it.height > 0 } })
        // In order of their image's url (ev4, ev5), then title.
        assertEquals(listOf("Tennis museum", "Trophy exhibition"), titles.map { it.text.toString() })
        assertFalse(mine.isFinishing)
    }
}
