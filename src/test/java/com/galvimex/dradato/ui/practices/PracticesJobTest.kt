package com.galvimex.dradato.ui.practices

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mapping.PracticesFragment
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class PracticesJobTest : JobTest() {

    @Test
    fun practicesLinkShowsTheCourtsOfEachSlot() {
        val practices = follow(openLink("rg://practices"), PracticesActivity::class.java)
        val fragment = practices.supportFragmentManager.fragments.filterIsInstance<PracticesFragment>().single()
        assertTrue(idleUntil { fragment.practicesAdapter.itemCount > 0 })
        // Two slots of the planning, with two and one practices: each slot's time, then its courts.
        assertEquals(5, fragment.practicesAdapter.itemCount)
        val list = practices.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { list.childCount > 1 })
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals("Practice court 1", rows[1].findViewById<TextView>(R.id.courtName).text.toString())
    }
}
