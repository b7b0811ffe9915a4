/*
 * Checks TableRoundTabLayout: the label it gives each round from its match count and number, and
 * how it keeps in step with a ViewPager set through its pager property. JUnit builds a new test
 * instance per test, so each test starts with an empty layout.
 */
package com.galvimex.dradato.ui.main.tables

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galvimex.dradato.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TableRoundTabLayoutTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val tabs = TableRoundTabLayout(context)

    private fun label(index: Int) = tabs.getChildAt(index).findViewById<TextView>(R.id.label).text.toString()
    private fun highlighted(index: Int) = tabs.getChildAt(index).findViewById<View>(R.id.roundView).background

    @Test
    fun labelsNumberEarlyRoundsAndNameTheLastFour() {
        // Counts 64 and 32 get numbered labels ("1T", "2T"), 8 down to 1 get named rounds, and 5
        // on round 7 falls back to "7T", so the label follows the count, not the tab's place.
        listOf(64, 32, 8, 4, 2, 1, 5).forEachIndexed { i, count -> tabs.addRound(count, i + 1) }
        assertEquals(listOf("1T", "2T", "Round of 16", "Quarterfinals", "Semifinals", "Final", "7T"),
            (0 until tabs.childCount).map(::label))
    }

    @Test
    fun pagerAndTabsFollowEachOther() {
        // 64 shr 0, 1, 2 gives 64, 32 and 16 for rounds 1 to 3.
        repeat(3) { tabs.addRound(64 shr it, it + 1) }
        val pager = ViewPager(context).apply {
            // A minimal adapter with three pages, just enough for the pager to move to index 2.
            adapter = object : PagerAdapter() {
                override fun getCount() = 3
                override fun isViewFromObject(view: View, o: Any) = view === o
                override fun instantiateItem(container: android.view.ViewGroup, position: Int) =
                    View(context).also { container.addView(it) }
            }
        }
        // Attaching the pager highlights the tab of its current page, 0, by giving that tab's
        // roundView a background.
        tabs.pager = pager
        assertNotNull(highlighted(0))

        // A click on the third tab moves the pager to page 2, and the highlight moves with it: tab
        // 0 loses its background, tab 2 gains one.
        tabs.getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)
        assertNull(highlighted(0))
        assertNotNull(highlighted(2))
    }
}
