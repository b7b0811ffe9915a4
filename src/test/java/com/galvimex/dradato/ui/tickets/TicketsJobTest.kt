package com.galvimex.dradato.ui.tickets

import com.galvimex.dradato.JobTest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class TicketsJobTest : JobTest() {

    @Test
    fun calendarShowsTheDaysWithTicketsAndADaysTicketsAfterItsTap() {
        val main = openLink("rg://tickets")
        signIn(server.port())
        val tickets = follow(main, TicketsActivity::class.java)
        val dates = tickets.findViewById<RecyclerView>(R.id.datesRecyclerView)
        assertTrue(idleUntil { dates.childCount > 0 })
        assertEquals(listOf("25", "May", "26", "May", "27", "May"), shownTexts(dates))

        // A tap on the first day shows its page, loaded from the server: its session and its tickets.
        dates.getChildAt(0).performClick()
        val pager = tickets.findViewById<View>(R.id.viewPager)
        val shown = { pager.measure(0, 0); pager.layout(0, 0, 1080, 20000); shownTexts(pager) }
        assertTrue(shown().toString(), idleUntil { shown().containsAll(listOf("Day session", "2 tickets", "Spectator A", "Court 1")) })
    }
}
