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
import org.robolectric.shadows.ShadowDialog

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

    @Test
    fun importByTransmissionCodeRefusesAnUnknownCodeAndAddsTheSentTickets() {
        val main = openLink("rg://tickets")
        signIn(server.port())
        // Another spectator sends ticket T-10003 by email: the server gives its transmission code.
        val code = transmit("T-10003", "friend@example.org")
        val tickets = follow(main, TicketsActivity::class.java)
        val dates = tickets.findViewById<RecyclerView>(R.id.datesRecyclerView)
        assertTrue(idleUntil { dates.childCount > 0 })
        dates.getChildAt(0).performClick()
        val pager = tickets.findViewById<View>(R.id.viewPager)
        val button = { pager.measure(0, 0); pager.layout(0, 0, 1080, 20000); pager.findViewById<View>(R.id.importTicketsContainer) }
        assertTrue(idleUntil { button()?.isShown == true && shownTexts(button()) == listOf("Import tickets") })

        button().performClick()
        val screen = tickets.window.decorView
        assertTrue(shownTexts(screen).toString(), idleUntil { shownTexts(screen).containsAll(listOf("Received tickets", "Transmission code", "Validate")) })
        val field = tickets.findViewById<android.widget.EditText>(R.id.codeValue)
        val validate = tickets.findViewById<View>(R.id.validate)
        // The button takes a code once it is complete (six characters or more).
        field.setText("UNKNOWN1")
        assertTrue(idleUntil { validate.isEnabled })
        validate.performClick()
        assertTrue(shownTexts(screen).toString(), idleUntil { "This transmission code is unknown or already used." in shownTexts(screen) })

        // The sent code: the server adds the ticket, the popup says so, and its button leads back to the tickets,
        // where the ticket of 26 May is no longer in transmission but waits for its holder.
        field.setText(code)
        validate.performClick()
        val popup = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::shownTexts).orEmpty() }
        assertTrue(popup().toString(), idleUntil { popup().containsAll(listOf("Tickets imported", "1 ticket(s) added: T-10003.")) })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.viewMyTickets).performClick()
        assertTrue(idleUntil { tickets.supportFragmentManager.findFragmentByTag("TicketImportFragment") == null })
        dates.getChildAt(1).performClick()
        val shown = { pager.measure(0, 0); pager.layout(0, 0, 1080, 20000); shownTexts(pager) }
        assertTrue(shown().toString(), idleUntil { "Not assigned" in shown() && "Transmission in progress" !in shown() })
    }

    /** Sends [ticket] of order O-1001 to [email] as another spectator's app does; gives the transmission code. */
    private fun transmit(ticket: String, email: String): String {
        val call = java.net.URL("http://localhost:${server.port()}/atos/tickets/transmit").openConnection() as java.net.HttpURLConnection
        call.doOutput = true
        call.setRequestProperty("Authorization", "Bearer sender")
        call.setRequestProperty("Content-Type", "application/json")
        call.outputStream.use { it.write("""{"OrderId": "O-1001", "Email": "$email", "TicketList": ["$ticket"]}""".toByteArray()) }
        return call.inputStream.reader().use { com.google.gson.JsonParser.parseReader(it).asJsonObject["TransmissionCode"].asString }
    }
}

