package com.galvimex.dradato.ui.instadia.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ui.tickets.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class InStadiaHomeJobTest : JobTest() {

    @Test
    fun inStadiaHomeShowsTheAlertTheServicesAndTheStadiumNewsAndItsMapTileSharesTheLink() {
        // The home's stadium services cell opens it.
        val main = start()
        tap(main.findViewById(R.id.recyclerView), "In the stadium")
        val home = follow(main, InStadiaHomeActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Every block laid out, as on a screen tall enough for all of them: the alert, the services and the stadium news
        // load apart.
        val expected = listOf("Rain expected at 16:00: play may be interrupted.", "Tickets", "Vouchers", "Court occupation",
            "Practical information", "Map", "In the stadium")
        val texts = { list.measure(0, 0); list.layout(0, 0, 1080, 20000); shownTexts(list) }
        assertTrue(texts().toString(), idleUntil { texts().containsAll(expected) })
        // The map tile opens the share sheet with the link that the in-stadium home page of the server's data names.
        tap(list, "Map")
        var chooser: Intent? = null
        assertTrue(idleUntil { chooser = chooser ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null })
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://localhost:8090/cybelio/", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
