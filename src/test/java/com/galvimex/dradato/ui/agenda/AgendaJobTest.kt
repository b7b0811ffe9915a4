package com.galvimex.dradato.ui.agenda

import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.agenda.events.AgendaEventDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class AgendaJobTest : JobTest() {

    @Test
    fun agendaLinkShowsTheEventsAndOpensOne() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(System.out) }
        val agenda = follow(openLink("rg://agenda"), AgendaActivity::class.java)
        val list = agenda.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        println("AGENDA " + list.adapter?.itemCount)
        assertTrue((list.adapter?.itemCount ?: 0) > 0)
        idle(500)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = follow(agenda, AgendaEventDetailsActivity::class.java)
        idle(2_000)
        println("DETAILS " + details.supportFragmentManager.fragments)
    }
}
