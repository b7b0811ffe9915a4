package com.galvimex.dradato.ui.instadia.ui

import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ui.tickets.shownTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class InStadiaHomeJobTest : JobTest() {

    @Test
    fun inStadiaHomeShowsTheAlertTheServicesAndTheStadiumNews() {
        // The home's stadium services cell opens it.
        val main = start()
        tap(main.findViewById(R.id.recyclerView), "In the stadium")
        val home = follow(main, InStadiaHomeActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Every block laid out, as on a screen tall enough for all of them: the alert, the services and the stadium news
        // load apart.
        val expected = listOf("Rain expected at 16:00: play may be interrupted.", "Tickets", "Vouchers", "Court occupation",
            "Practical information", "In the stadium")
        val texts = { list.measure(0, 0); list.layout(0, 0, 1080, 20000); shownTexts(list) }
        assertTrue(texts().toString(), idleUntil { texts().containsAll(expected) })
    }
}
