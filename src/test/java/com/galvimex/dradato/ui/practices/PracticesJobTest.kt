package com.galvimex.dradato.ui.practices

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import app.mapping.PracticesFragment
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class PracticesJobTest : JobTest() {

    @Test
    // Drawn on a phone's screen with its texts' real sizes, the slots' list ends on the screen.
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The load has ended: no spinner shows over the slots, nor comes after them.
        fun View.spinners(): List<View> = listOfNotNull(takeIf { it.isShown && (it is ProgressBar || it is SwipeRefreshLayout && it.isRefreshing) }) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).spinners() } } ?: emptyList())
        assertFalse("a spinner over the loaded slots", idleUntil(2_000) { practices.window.decorView.spinners().isNotEmpty() })
    }
}
