/*
 * Checks that DrawsRoundTabLayout builds one tab per round and labels each by its match count. A
 * click on a tab reports that tab's index to itemClickListener, and a second setRounds call
 * replaces all the tabs.
 */
package com.galvimex.dradato.ui.main.draws

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rounds.Placeholder

@RunWith(RobolectricTestRunner::class)
class DrawsRoundTabLayoutTest {
    private val tabs = DrawsRoundTabLayout(ApplicationProvider.getApplicationContext(), null)

    private fun round(size: Int) = Placeholder("r$size", List(size) { app.schedule2.Match(matchId = "$it") })

    @Test
    fun roundsAreLabelledBySizeAndClicksReportTheirIndex() {
        val clicked = mutableListOf<Int>()
        tabs.itemClickListener = { clicked += it }
        tabs.setRounds(listOf(64, 16, 8, 4, 2, 1, 3).map(::round))

        // Only sizes 8, 4, 2 and 1 get named labels. Any other size, here 64, 16 and 3, falls back
        // to its one-based position followed by T, so the 3-match round at index 6 reads 7T.
        assertEquals(
            listOf("1T", "2T", "Round of 16", "Quarterfinals", "Semifinals", "Final", "7T"),
            (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(R.id.label).text.toString() }
        )
        tabs.getChildAt(5).performClick()
        tabs.getChildAt(0).performClick()
        assertEquals(listOf(5, 0), clicked)

        // Setting rounds again replaces the tabs.
        tabs.setRounds(listOf(round(2)))
        assertEquals(1, tabs.childCount)
    }
}
