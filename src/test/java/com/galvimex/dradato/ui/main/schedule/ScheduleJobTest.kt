package com.galvimex.dradato.ui.main.schedule

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.schedule.ScheduleFragment
import com.galvimex.androlandgarros.R
import app.schedule2.Match
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J9: an order-of-play link opens the schedule tab on its day, with that day's matches court by court. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class ScheduleJobTest : JobTest() {

    @Test
    fun dayLinkOpensThatDaysOrderOfPlay() {
        val main = openLink("rg://prog/20260526")
        assertTrue(idleUntil { main.shownTab<ScheduleContainerFragment>()?.view != null })
        val tab = main.shownTab<ScheduleContainerFragment>()!!
        // The schedule tab alone (the home tab under it is gone), and the bar marks it.
        assertEquals(listOf(tab), main.supportFragmentManager.fragments.map { it.childFragmentManager.primaryNavigationFragment })
        val bar = main.findViewById<RecyclerView>(R.id.bottomMenu)
        val selected = ContextCompat.getColor(main, R.color.bottom_menu_text_color_selected)
        assertTrue(idleUntil { bar.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<TextView>(R.id.text)?.currentTextColor == selected })
        // The tournament runs 25 to 27 May: the second day.
        assertTrue("the day's page is shown", idleUntil { tab.binding.viewPager.currentItem == 1 })
        fun shown() = tab.childFragmentManager.fragments.filterIsInstance<ScheduleFragment>()
            .singleOrNull { it.isResumed && it.hasAdapterItems() }?.getMatchesAdapter()?.items.orEmpty().filterIsInstance<Match>()
        assertTrue(idleUntil(20_000) { shown().isNotEmpty() })
        // Court 1, then courts 2 and 3, each in its order of play.
        assertEquals(listOf("SM005", "SM006", "SD005", "SD006", "DM001", "DD001"), shown().map { it.id })
    }
}
